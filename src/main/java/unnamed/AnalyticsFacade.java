package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class AnalyticsFacade {

    public static void logEvent(String label, String eventName,
                                String action, int limit, String filterName) {
        long currentTimeMillis = System.currentTimeMillis();
        EventDispatcher.getInstance().onEvent(label, eventName, action, limit, filterName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static int countEvents(String label, String proto1, String proto2, boolean direction1, boolean direction2) {
        long currentTimeMillis = System.currentTimeMillis();
        int ret = EventDispatcher.getInstance().tryHandle(label, proto1, proto2, direction1, direction2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void uploadBatch(int endpoint, int timeoutsecs, int uploadTimes, List<String> filters) {
        long currentTimeMillis = System.currentTimeMillis();
        EventDispatcher.getInstance().updateFilters(endpoint, timeoutsecs,uploadTimes,filters);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void deleteEvents(String eventId, String protoId, String label) {
        long currentTimeMillis = System.currentTimeMillis();
        EventDispatcher.getInstance().notifyEvent(eventId, protoId, label);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
