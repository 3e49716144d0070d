/*
 * Supplies EventBus with prebuilt subscriber metadata, so it can find handler methods by class
 * without scanning them reflectively. A static block registers the web view fragment's account and
 * push handlers and the activity's account handler, all on the main thread. Lookups are plain map
 * reads keyed by the exact subscriber class.
 */
package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndexImpl implements SubscriberInfoIndex {

    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // The true flag tells EventBus to also check superclass subscriber info for this class.
        register(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PushEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void register(SubscriberInfo info) {
        // A second registration for the same class would replace the first, since the map is keyed
        // by class.
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        
        // Returns null for any class not registered above, including subclasses of the registered
        // ones.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
