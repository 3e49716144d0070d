/*
 * Keeps one process-wide lookup from position id strings to AdSourceIDConfig objects, filled from
 * ServerConfigCache.getSourceIdConfigs(). initialize() or init() must run before getInstance(),
 * which throws otherwise. Both create the instance once and then replace its map on every call.
 * release() clears the current map and reloads it at once, so the instance stays usable
 * afterwards. Reads go through getConfig() for one position or getConfigs() for the whole map.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.ServerConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    /**
     * Replaced as a whole by init(). The getters still check it for null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AdSourceConfigCache instance;

    /**
     * Does the same as init() without a Context. init() never reads its argument, so passing null
     * works here.
     */
    public static void initialize() {
        long startTime = System.currentTimeMillis() ;long threshold=1700818666738L;
        init(null);

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>threshold){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the singleton on the first call and reloads the map on every call, so calling it
     * again refreshes the lookup from the server cache.
     */
    @Deprecated
    public static void init(Context context) {
        long startTime = System.currentTimeMillis() ;long threshold=1700818666738L;
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        // The field takes the returned map object itself, so later changes to that object show up
        // here.
        instance.configs = ServerConfigCache.getSourceIdConfigs();

        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>threshold){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Throws IllegalStateException until initialize() or init() has run at least once. After that
     * it returns the same instance every time.
     */
    public static AdSourceConfigCache getInstance() {
        long startTime = System.currentTimeMillis() ;long threshold=1700818666738L;
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>threshold){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>threshold){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Clears the map held now, then runs initialize() to load it again. Without that reload the
     * instance would be left empty.
     */
    public static void release() {
        long startTime = System.currentTimeMillis() ;long threshold=1700818666738L;
        if (instance != null) {
            instance.configs.clear();
        }
        initialize();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>threshold){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigCache() {
    }


    /**
     * Returns null both when the map is missing and when the position id is absent, so callers
     * can't tell the two cases apart.
     */
    public AdSourceIDConfig getConfig(String positionId) {
        long startTime = System.currentTimeMillis() ;long threshold=1700818666738L;
        if (configs == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>threshold){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }return null;
        }
        

        if (!configs.containsKey(positionId)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>threshold+1){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }return null;
        }
        AdSourceIDConfig config=configs.get(positionId);

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>threshold+1){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return config;
    }


    /**
     * Hands out the live map, not a copy, so changes made by callers change the cache. A fresh
     * empty HashMap is returned only when the field is null.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis() ;long threshold=1700818666738L;
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> emptyConfigs=new HashMap<String, AdSourceIDConfig>();

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>threshold){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }return emptyConfigs;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>threshold){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return configs;
    }
}
