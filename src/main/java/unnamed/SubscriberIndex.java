/*
 * Precomputed EventBus subscriber index that lets EventBus read MainActivity's subscriber methods
 * from a table. A static block fills one shared map, keyed by subscriber class, when the class
 * loads, and getSubscriberInfo reads from it. Classes not in the map get null.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    /**
     * A second entry for the same class replaces the first, as HashMap.put does.
     */
    private static void putInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (null != info)
            return info;
        return null;
    }

    static {
        // true asks EventBus to check superclasses too. Five methods, named by decoded strings,
        // each take one event type and run on the main thread. The UpdateEventSubscriber one has
        // priority 0 and is sticky, so it also gets the last such event posted before
        // registration.
        putInfo(new SimpleSubscriberInfo(
                MainActivity.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                SettingsEventSubscriber.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                UpdateEventSubscriber.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                ListEventSubscriber.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                MainActivityEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                UploadResult.class, ThreadMode.MAIN)
                }
        ));
    }
}
