/*
 * Routes statistics events to a cache-backed controller, optionally letting an attached
 * StatInterceptor swallow them, and flushes the cache when the app's started activities drop to
 * zero. getInstance builds one shared instance with double-checked locking around a volatile
 * field, and the Context from the first call is the one the controller receives. attach stores the
 * interceptor and registers lifecycle callbacks on the application from IModuleSceneAdService;
 * their started-activity counter triggers flush. Every method times itself and prints the elapsed
 * milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatInterceptor;

import org.json.JSONObject;

public final class StatCacheManager implements EventSink {

    /**
     * Volatile so that a thread seeing the field non-null also sees a fully constructed manager.
     */
    private static volatile StatCacheManager instance;

    public static StatCacheManager getInstance(Context context) {
        
        long methodStart = System.currentTimeMillis();
        // The unsynchronized first check keeps the common path lock-free; the second check inside
        // the lock stops two racing threads from each creating an instance. Later calls ignore
        // their context argument.
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    instance = new StatCacheManager(context);
                }
            }
        }
        StatCacheManager returnResult= instance;
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    /**
     * Every event that is not intercepted, and every flush, is delegated to this controller, the
     * only sink the manager writes to.
     */
    private final EventSink cache;
    /**
     * Set only by attach; until attach runs, every event goes straight to the cache.
     */
    private StatInterceptor listener;

    private StatCacheManager(Context context) {
        cache = new StatCacheNetController(context);
    }

    @Override
    public void record(String id, JSONObject values) {
        
        long methodStart = System.currentTimeMillis();
        // An interceptor returning true consumes the event, which is then only logged and never
        // reaches the cache; false, or no interceptor, records it.
        if (listener == null || !listener.intercept(id, values)) {
            cache.record(id, values);
        } else {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }

    public void attach(StatInterceptor listener) {
        
        long methodStart = System.currentTimeMillis();
        this.listener = listener;
        // attach needs the IModuleSceneAdService to be registered and to supply an application.
        // Each call registers a further callback object with its own counter starting at zero.
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        sceneAdService.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities started minus stopped since registration. Activities already
            // started before attach are not counted, so the count can go below zero when they
            // stop, and any value at or below zero triggers a flush.
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                
                long methodStart = System.currentTimeMillis();
                
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            @Override
            public void onActivityStarted(Activity activity) {
                
                long methodStart = System.currentTimeMillis();
                startedCount++;
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            @Override
            public void onActivityResumed(Activity activity) {
                
                long methodStart = System.currentTimeMillis();
                
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            @Override
            public void onActivityPaused(Activity activity) {
                
                long methodStart = System.currentTimeMillis();
                
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            @Override
            public void onActivityStopped(Activity activity) {
                
                long methodStart = System.currentTimeMillis();
                // Example: opening A then B gives 2; stopping B leaves 1 and no flush; stopping A
                // brings it to 0 and flushes.
                startedCount--;
                checkFlush();
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                
                long methodStart = System.currentTimeMillis();
                
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                
                long methodStart = System.currentTimeMillis();
                
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }

            // 所有 Activity 都已停止时写出缓存
            private void checkFlush() {
                
                long methodStart = System.currentTimeMillis();
                // A positive count means some activity is still started, so the flush waits.
                if (startedCount > 0) {
                    
                    long methodEnd = System.currentTimeMillis();
                    long methodDuration = methodEnd - methodStart;
                    if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
                    return;
                }
                // Calls the outer manager's flush on the main thread that delivers lifecycle
                // callbacks.
                flush();
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
            }
        });
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }

    @Override
    public void flush() {
        
        long methodStart = System.currentTimeMillis();
        // Pure delegation; what flushing writes, and where, is decided by the controller.
        cache.flush();
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666538L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }
}
