/*
 * Handles one kind of JSON message locally. A decoded type field must equal a decoded expected
 * value and a nested params object must be present. In that case it reads a dialog type, dialog
 * data and two path parts from params and asks the ISupportService from ServiceLocator to launch a
 * general dialog. Only that case returns true. Any other input, or any exception while parsing or
 * launching, returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GeneralDialogHandler extends ChainedAdHandler {
    @Override
    public boolean handleLocally(Context context, String data) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Malformed JSON throws here, and the catch below turns it into a false result.
            JSONObject json = new JSONObject(data);
            String value = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string for an absent key, so the isEmpty check rejects
            // messages without this field.
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject params = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (params != null) {
                    // When keys are missing, optInt gives 0 and optString gives an empty string,
                    // so a params object lacking these fields still launches a dialog with those
                    // defaults.
                    int dialogType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String dialogData = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String firstPathPart = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String secondPathPart = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath path = new SceneAdPath(firstPathPart, secondPathPart);
                    // If getService returns null or the launch throws, the exception is caught
                    // below and the method returns false instead of true.
                    ServiceLocator.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType, dialogData, path);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1700818666905L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666905L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
