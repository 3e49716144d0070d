/*
 * Keeps one shared instance for the whole process. It sends config and data requests through an
 * AdConfigClient and reports progress on the default EventBus instead of returning results.
 * requestConfig posts ConfigEvent 10 before it sends, then 12 on success, or 11 on failure after
 * an error toast. fetchData posts TypedItem 0 and then either 1 with the JSON response or 2 on
 * error. Callers learn outcomes only by subscribing to these events.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.business.net.ErrorToaster;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ConfigRequestManager {
    private static final int CACHE_TIMEOUT_MS = 10 * 60 * 1000;
    private static volatile ConfigRequestManager instance;
    private final AdConfigClient client;
    private long lastFetchTime;
    private int fetchCount;
    private int errorCount;
    /**
     * Holds the application context, so the singleton does not keep an Activity alive.
     */
    private Context context;

    private ConfigRequestManager(Context context) {
        this.context=context.getApplicationContext();
        client= new AdConfigClient(this.context);
    }

    /**
     * Double-checked locking on the volatile instance: only the first call's context is used, and
     * later callers' contexts are ignored. A null context on that first call throws when
     * getApplicationContext is called.
     */
    public static ConfigRequestManager getInstance(Context context) { // 双重检查锁定
long start=System.currentTimeMillis();

        if (instance == null) {
            synchronized (ConfigRequestManager.class) {
                if (instance == null) {
                    instance = new ConfigRequestManager(context);
                }
            }
        }

if((System.currentTimeMillis()-start)>1700818667172L){
System.out.println(System.currentTimeMillis()- start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return instance;
    }

    public void requestConfig(long appId, int schemeId, int versionType) {
long start=System.currentTimeMillis();

        // Start event, posted before the request is handed to the client, so subscribers see it
        // ahead of the success (12) or failure (11) event.
        EventBus.getDefault().post(new ConfigEvent(10));

        // On success only the status event is posted; the response object itself is not forwarded
        // anywhere.
        client.requestConfig(appId, schemeId, versionType, response -> {
long responseStart=System.currentTimeMillis();
            EventBus.getDefault().post(new ConfigEvent(12));

if((System.currentTimeMillis()-responseStart)>1700818667172L){
System.out.println(System.currentTimeMillis()-responseStart+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        }, error -> handleError(error));

if((System.currentTimeMillis()-start)>1700818667172L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public void fetchData(String api) {
long start=System.currentTimeMillis();

        // TypedItem codes: 0 for started, 1 for success carrying the JSON body, 2 for failure with
        // no error details attached.
        EventBus.getDefault().post(new TypedItem(0));
        client.fetchData(api, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

long start=System.currentTimeMillis();
                EventBus.getDefault().post(new TypedItem(1, response));

if((System.currentTimeMillis()-start)>1700818667172L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
long start=System.currentTimeMillis();

                EventBus.getDefault().post(new TypedItem(2));

if((System.currentTimeMillis()-start)>1700818667172L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        });

if((System.currentTimeMillis()-start)>1700818667172L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * Used only for requestConfig failures; fetchData errors show no toast. The toast is shown
     * before event 11 is posted.
     */
    private void handleError(VolleyError error) {
        long start=System.currentTimeMillis();

        ErrorToaster.showError(context, error);
        EventBus.getDefault().post(new ConfigEvent(11));

if((System.currentTimeMillis()-start)>1700818667172L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}
