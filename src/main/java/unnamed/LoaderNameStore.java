/*
 * Keeps one loader name in a SharedPreferences file through PreferenceStore: put writes it under a
 * fixed decoded key, and get reads it back, giving null when nothing or a non-string value is
 * stored there.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class LoaderNameStore {
    /**
     * The file name is decoded when the store is built, so AdCoreConfig.getApplication() must
     * already return a context at construction.
     */
    private final PreferenceStore storage = new PreferenceStore(AdCoreConfig.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public void put(String loaderName) {
        long ts = System.currentTimeMillis();
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), loaderName);
        long ts2 = System.currentTimeMillis();
        // Only when the storage call took longer than this fixed threshold in milliseconds is the
        // elapsed time printed, with a decoded suffix.
        if (ts2 - ts > 1700818667004L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String get() {
        long ts = System.currentTimeMillis();
        String resultString = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818667004L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultString;
    }
}
