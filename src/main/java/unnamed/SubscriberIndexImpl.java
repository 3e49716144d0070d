package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberIndexImpl implements qi {

    private static final Map<Class<?>, pi> subscriberInfos = new HashMap<>();

    static {

        register(new oi(CommonWebViewFragment.class, true, new ri[] {
                new ri(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                new ri(StringDecoder.decode(new byte[]{}, new byte[]{}), PushEvent.class, ThreadMode.MAIN),
        }));

        register(new oi(CommonWebViewActivity.class, true, new ri[] {
                new ri(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void register(pi info) {
        subscriberInfos.put(info.b(), info);
    }

    @Override
    public pi a(Class<?> subscriberClass) {
        
        pi info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
