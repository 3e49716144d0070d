/*
 * Persists a name, a token with the time it was saved, and a duration in one MMKV instance
 * obtained by name through MmkvUtils, with keys and the store name decoded once when the class
 * loads. Every accessor calls getStore afresh instead of holding the instance. Each method times
 * itself, printing the elapsed milliseconds only above a fixed threshold. Readers fall back to an
 * empty string or 0 when a key has never been written.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class PrefsStore {

    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SAVE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getName() {
        
        long methodStart = System.currentTimeMillis();
        // An empty string is returned when no name was saved, so callers cannot tell an unset name
        // from one saved as empty.
        String returnResult= getStore().getString(KEY_NAME, "");
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    public static String getToken() {
        
        long methodStart = System.currentTimeMillis();
        String returnResult= getStore().getString(KEY_TOKEN, "");
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    public static long getSaveTime() {
        
        long methodStart = System.currentTimeMillis();
        // 0 here means saveToken has not run, since a save time is only ever written together with
        // a token.
        long returnResult= getStore().getLong(KEY_SAVE_TIME, 0);
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    public static long getDuration() {
        
        long methodStart = System.currentTimeMillis();
        // As with the save time, 0 is the default when saveDuration has never been called.
        long returnResult= getStore().getLong(KEY_DURATION, 0);
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    public static MMKV getStore() {
        
        long methodStart = System.currentTimeMillis();
        // Each call asks MmkvUtils for the named instance; every read and write in this class goes
        // through here.
        MMKV returnResult= MmkvUtils.getMmkv(PREFS_NAME);
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
        return returnResult;
    }

    public static void setName(String name) {
        
        long methodStart = System.currentTimeMillis();
        getStore().encode(KEY_NAME, name);
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }

    public static void saveToken(String token) {
        
        long methodStart = System.currentTimeMillis();
        // Token and save time are written as two separate encodes, token first, with the save time
        // read from the clock at the moment of writing, so getSaveTime reflects the latest
        // saveToken call.
        getStore().encode(KEY_TOKEN, token);
        getStore().encode(KEY_SAVE_TIME, System.currentTimeMillis());
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }

    public static void saveDuration(long duration) {
        
        long methodStart = System.currentTimeMillis();
        // The value is stored as given, with no check of sign or unit.
        getStore().encode(KEY_DURATION, duration);
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration>1700818666986L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); };
    }
}
