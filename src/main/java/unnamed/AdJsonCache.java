/*
 * Persists one JSON object as a string in a PreferenceStore created against the ad core's
 * application context, and reads it back later. saveJson overwrites the single stored entry, and
 * loadJson parses whatever that entry currently holds.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonCache {
    /**
     * One PreferenceStore per cache instance; both methods read and write the same decoded key
     * inside it.
     */
    private final PreferenceStore store;

    public AdJsonCache() {
        store = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveJson(JSONObject json) {
        long now2 = System.currentTimeMillis();

        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818667005L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JSONObject loadJson() {
        long now2 = System.currentTimeMillis();

        JSONObject adsSwitch = null;
        String str = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty entry yields a fresh empty object; malformed text leaves adsSwitch
        // null, so callers can receive null here.
        if (TextUtils.isEmpty(str)) {
            adsSwitch = new JSONObject();
        } else {
            try {
                adsSwitch = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818667005L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adsSwitch;
    }
}
