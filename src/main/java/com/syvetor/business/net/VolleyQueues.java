/*
 * Creates and caches Volley request queues that run over OkHttp, each with a Stetho network
 * interceptor. Three synchronized getters each build their queue once and return that same queue
 * afterwards. Two of them go through newQueue, which sets a disk cache, a thread count and serial
 * delivery, while getDefaultQueue uses Volley's stock factory.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.DebugFlags;
import unnamed.OkHttpStack;

public class VolleyQueues {
    private static RequestQueue appQueue;
    private static RequestQueue contextQueue;
    private static RequestQueue defaultQueue;

    public static synchronized RequestQueue getContextQueue(final Context context) {
        // Processor count minus one, but at least 6: 4 cores give 6 and 8 cores give 7.
        int processorsNum = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null) {
            processorsNum--;
            contextQueue = VolleyQueues.newQueue(context, Math.max(6, processorsNum));
        }
        return contextQueue;
    }

    private VolleyQueues() {
    }

    /**
     * Builds and starts a new queue on every call and caches nothing, so reuse depends on the
     * getters.
     */
    public static RequestQueue newQueue(final Context context, int maxNetworkExecutors) {

        // Cache
        File cacheDirectory = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Http stack
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());

        // In debug builds the Chuck interceptor is added as an application interceptor, so it sees
        // each call before the Stetho network interceptor does.
        if (DebugFlags.isDebug()) builder.addInterceptor(ChuckManager.getInstance(context).getInterceptor());

        OkHttpClient client = builder.build();
        OkHttpStack stack = new OkHttpStack(client);
        BasicNetwork network = new BasicNetwork(stack);

        // Responses are delivered on AsyncTask.SERIAL_EXECUTOR, one at a time and in order, rather
        // than on the main thread.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDirectory),
                network,
                maxNetworkExecutors,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));

        // start launches the cache and network dispatcher threads; without it, queued requests
        // never run.
        queue.start();
        return queue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int processorsNum = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            Application application = AppHelper.getApplication();
            processorsNum--;
            // Threads are processors minus one, clamped to 1..4: 2 cores give 1, 4 cores give 3,
            // and 8 cores give 4.
            appQueue = newQueue(application,
                    Math.max(1, Math.min(4, processorsNum)));
        }

        return appQueue;
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

            // Volley.newRequestQueue builds and starts its own queue with Volley's default cache
            // and thread count; no Chuck interceptor is added here.
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(httpClient));
        }

        return defaultQueue;
    }
}
