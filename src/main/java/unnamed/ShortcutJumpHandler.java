/*
 * Handles a JSON action string. When its type field equals a fixed value, it launches the shortcut
 * activity configured in AdCoreConfig as a new task and reports the string as handled. Any other
 * type, unparsable JSON or a thrown exception returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;

public class ShortcutJumpHandler extends ChainedAdHandler {
    @Override
    public boolean handleLocally(Context context, String json) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject(json);
            String type = obj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returns true for a matching type even when no config or activity class is set, in
            // which case nothing is started.
            if (!TextUtils.isEmpty(type) && type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (AdCoreConfig.getInstance() != null && AdCoreConfig.getInstance().getShortcutActivity() != null) {
                    Intent intent = new Intent(context, AdCoreConfig.getInstance().getShortcutActivity());
                    // NEW_TASK is needed because context may be a non-Activity context, and
                    // startActivity from such a context without this flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                // Prints the elapsed milliseconds only past this fixed threshold; the return value
                // does not depend on it.
                if (elapsed > 1700818666905l) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1700818666905l) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818666905l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
