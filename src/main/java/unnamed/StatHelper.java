/*
 * Statistics helpers: starting background handler threads, creating Stat records that wait in a
 * cache for upload, reading a string list out of a JSON object, and packing cached Stats into one
 * upload JSON object. createStat stamps each record with the current session id and cache time,
 * and buildUploadPayload later reads both back, adds the current session and the upload time to
 * each record's content, and reports how long each record sat in the cache. The class keeps no
 * state, so the methods can be called in any order.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 统计项处理助手
 * </pre>
 */
public final class StatHelper {

    /**
     * 创建 Handler
     *
     * @param name 线程名
     * @return Handler 实例
     */
    @NonNull
    public static Handler newHandler(@NonNull String name) {
        long time = System.currentTimeMillis();
        // A null callback means messages are delivered to the Handler's own handleMessage.
        Handler handler = newHandlerWithCallback(name, null);
        time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    /**
     * 创建 Handler
     *
     * @param name     线程名
     * @param callback Handler 响应回调
     * @return Handler 实例
     */
    @NonNull
    public static Handler newHandlerWithCallback(@NonNull String name, @Nullable Handler.Callback callback) {
        long time = System.currentTimeMillis();
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started before getLooper, because getLooper returns null for a thread
        // that is not alive; nothing here quits the looper, so the thread runs until the caller
        // quits it through the handler's looper.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    @NonNull
    public static Stat createStat(String event, JSONObject content) {
        long time = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = event;

        // Null content is stored as an empty string, which buildUploadPayload turns back into an
        // empty JSON object.
        stat.content = content == null ? "" : content.toString();
        // This timestamp is later subtracted from the upload-time clock to give the record's age
        // in the cache.
        stat.statCacheTime = TimeUtils.currentTime();

        // A new record starts as neither cleared for upload nor uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stat;
    }

    public static void logError(String s) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public static List<String> parseStringList(JSONObject json) {
        long time = System.currentTimeMillis();
        if (json == null) { time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null; }

        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) { time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null; }

        List<String> eventList = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            eventList.add(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventList;
    }

    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> stats, long uploadTime) {
        long time = System.currentTimeMillis();
        JSONObject post = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Read once before the loop, so every record's age is measured against the same
            // instant, for example a cache time of 1000 and a current time of 4000 give an age of
            // 3000.
            long cacheTime = TimeUtils.currentTime();
            String curSessionId = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                JSONObject content = null;
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    // The stored content string is parsed again so the added fields can be merged
                    // into it; a put whose key already exists overwrites the stored value.
                    content = new JSONObject(stat.content);
                }
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), curSessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTime - stat.statCacheTime);
                array.put(obj);
            }
            post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // The post is returned only when it holds the checked key; otherwise the caller gets null
        // instead of an object missing the expected field.
        if (post.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            time = System.currentTimeMillis() - time;
            if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return post; }

        time = System.currentTimeMillis() - time;
        if (time > 1700818666539L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
