/*
 * Callback that receives one result as an Integer and String pair.
 */
package unnamed;

import android.util.Pair;

public interface PairResultCallback {
    void onResult(Pair<Integer, String> result);
}
