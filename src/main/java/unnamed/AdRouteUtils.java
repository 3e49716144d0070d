/*
 * Copies fields into Intent extras, wraps a value and a JSON object into a new JSON string, and
 * routes a JSON payload. Routing reads a nested object from the payload, hands its link to
 * AdCoreConfig, records a value with StatisticsManager and may start the configured target
 * activity. It then offers the raw JSON to two reflectively resolved static handlers in order, and
 * passes it to CheckChain.check if neither returns true. The two Method fields are set once in the
 * static initializer and are shared by every dispatch call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.StatisticsManager;

public class AdRouteUtils {

    /**
     * Stays null if the class or method lookup fails; invoking it then throws, and dispatchPayload
     * treats that as not handled.
     */
    private static Method sPrimaryMethod;
    /**
     * Consulted only when the primary handler returns false or throws.
     */
    private static Method sFallbackMethod;

    // Both handlers are resolved reflectively; either may be missing at runtime.
    static {
        // Separate try blocks let a failed primary lookup still leave the fallback resolved.
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sPrimaryMethod = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {}
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sFallbackMethod = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {}
    }

    public static void putJsonExtra(Intent intent, JSONObject source) {
        long startTime = System.currentTimeMillis();
        if (intent != null && source != null) {
            // optString yields an empty string for a missing key, so the extra is still written
            // whenever both arguments are non-null.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1700818666904L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putStringExtras(Intent intent, String value, String extraValue) {
        long startTime = System.currentTimeMillis();
        // A null or empty value writes nothing, not even the second extra.
        if (intent != null && !TextUtils.isEmpty(value)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(extraValue)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraValue);

            }
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1700818666904L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1700818666904L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchPayload(Context context, String json) {
        long startTime = System.currentTimeMillis();
        boolean handled = false;
        try {
            // A null or malformed string throws here and is swallowed below; the handler chain
            // after this block still runs with the same string.
            JSONObject root = new JSONObject(json);
            JSONObject payload = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (payload != null){
                String link = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(link)) {
                    // Skipped for a missing or empty link, but the statistics call below still
                    // runs, receiving an empty string if its key is absent.
                    AdCoreConfig.handleDeepLink(link);
                }
                StatisticsManager.record(payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // A missing flag defaults to false, so no activity is started.
                if(payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false) == true) {
                    if (AdCoreConfig.getConfig()!=null && AdCoreConfig.getConfig().getTargetActivity() != null){
                        Intent intent= new Intent(context,AdCoreConfig.getConfig().getTargetActivity());
                        // Needed because the caller's context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Try the reflective handlers in turn, then fall back to CheckChain.
        try {
            // A null method, a thrown exception or a null result all land in the catch and count
            // as not handled.
            handled = ((Boolean) sPrimaryMethod.invoke(null, context, json)).booleanValue();
        } catch (Exception e) {
            handled = false;
        }
        if (!handled) {
            try {
                handled = ((Boolean) sFallbackMethod.invoke(null, context, json)).booleanValue();
            } catch (Exception e) {
            }
        }
        if (!handled) {
            // Reached only when both handlers failed or returned false.
            CheckChain.check(context, json);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1700818666904L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String wrapJson(String value, String json) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // If the json string does not parse, the JSONException is caught and the result keeps
            // only the first entry; for example, a json of "{" gives a one-entry object.
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(json));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = wrapper.toString();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1700818666904L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
