/*
 * Hands out one AlarmScheduler per store name, created lazily and cached for the life of the
 * process. Callers get the shared manager through getInstance, which keeps a context, then call
 * getStore. The first request for a name builds a scheduler whose name joins the package name, the
 * separator and the store name; later requests return that same object from the map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SpStoreManager {

    private final static String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static SpStoreManager instance;
    private Context context;

    // one store per name, created on first request
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();

    /**
     * Keeping the application context avoids holding a short-lived context for the life of the
     * singleton; the given context is used only when getApplicationContext returns null.
     */
    private SpStoreManager(Context context) {
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * The instance is built on the first call only, so the context passed on later calls is
     * ignored.
     */
    public static SpStoreManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new SpStoreManager(context);
        }
        SpStoreManager spStoreManager = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return spStoreManager;
    }

    public AlarmScheduler getStore(String storeName) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty name returns null and creates no store.
        if (TextUtils.isEmpty(storeName)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700818666988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            AlarmScheduler localSp;
            try {
                // Lookup and insert share the map's lock, so two threads asking for the same new
                // name, for example "ads", get one shared scheduler.
                synchronized (stores) {
                    localSp = stores.get(storeName);
                    if (localSp == null) {
                        localSp = new AlarmScheduler(context, context.getPackageName() + separator + storeName);
                        stores.put(storeName, localSp);
                    }
                }
            } finally {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818666988L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return localSp;
        }
    }
}
