/*
 * Maps an int type code to a label, builds small JSON payloads pairing an event id with a long or
 * boolean value, and hands each payload to AdCoreConfig.reportEvent. logState writes its three
 * arguments to LogUtil.info and then reports the flag through reportBooleanEvent, while
 * logDuration reports the duration through reportLongEvent. All methods are static and share no
 * state. Every key, event name and label is a string produced at run time by StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLogUtil {

    /**
     * Type 1 selects its own label; every other value, including zero and negatives, falls to the
     * default label.
     */
    public static String getTypeName(int type) {
        long startTime = System.currentTimeMillis();
        String result;
        switch (type) {
            case 1:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1700818666999L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * If a put throws JSONException, the trace is printed and the partly filled object is still
     * reported, so the report call is never skipped.
     */
    public static void reportLongEvent(String eventId, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event name given to reportEvent is decoded separately from the two payload keys.
        AdCoreConfig.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1700818666999L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as reportLongEvent, except that the second key holds a boolean.
     */
    public static void reportBooleanEvent(String eventId, boolean value) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1700818666999L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The log message joins the three arguments, each preceded by its own decoded label, but only
     * the flag goes into the reported event.
     */
    public static void logState(boolean flag, int count, long size) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + size);
        reportBooleanEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1700818666999L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the duration alone as a long event, so any JSON failure is handled inside
     * reportLongEvent.
     */
    public static void logDuration(boolean flag, long duration, int count) {
        long startTime = System.currentTimeMillis();
        reportLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1700818666999L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
