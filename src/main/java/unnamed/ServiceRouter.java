/*
 * Resolves module service interfaces through ARouter and caches the resulting providers in one
 * map, keyed by route path or by interface class name, inside a lazily created process-wide
 * singleton. Each typed getter passes a route key and the interface class to the two-argument
 * getProvider, which tries the route key first and falls back to ARouter's lookup by type. When no
 * push provider resolves, the push getter returns an inline implementation whose methods have no
 * effect. The build config is never looked up; it holds whatever was last passed to
 * setAppBuildConfig or assigned to the public field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppBuildConfig;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ServiceRouter {

    /**
     * Volatile so that a thread seeing a non-null reference in the unsynchronized first check also
     * sees a fully constructed router.
     */
    private volatile static ServiceRouter instance;

    /**
     * Entries are never removed, so the first result stored for a key is reused for the life of
     * the process; route keys and class-name keys share this map.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();
    /**
     * Null until setAppBuildConfig runs or the field is assigned directly.
     */
    public IAppBuildConfig appBuildConfig;

    /**
     * Double-checked locking: only the first callers take the lock, and the second null check
     * stops two racing threads from each creating a router.
     */
    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
    }
    /**
     * Returns the stored config as is, null before it has been set.
     */
    public IAppBuildConfig getAppBuildConfig() {
        return appBuildConfig;
    }
    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAppService.class);
    }

    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), ICocosService.class);
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IMainService.class);
    }

    /**
     * The fallback object is built anew on every call that finds no provider; it is not cached, so
     * a provider that can be found later is still picked up.
     */
    public IPushService getPushService() {
        IPushService push = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IPushService.class);
        if (push == null) {
            // no-op fallback when no push provider is registered
            return new IPushService() {

                @Override
                public void init(Context context) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content, String titleNew, String contentNew, int msgStyle, String iconUrl, String arriveVoice) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void configure(Application context) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void stop() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void start() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void handlePushInfo(String pushInfo) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void detachActivity(Activity activity) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void register(Application context) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void attachActivity(Activity activity) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void clear() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public String getPushId() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return "";
                }
            };
        }
        return push;
    }

    /**
     * An empty or null key returns null without touching the cache; a cached key returns its
     * stored value, which may be null.
     */
    public <T extends IProvider> T getProvider(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (providers.containsKey(key)) {
            return  (T) providers.get(key);
        }
        T iProvider = null;
        try {
            // The cast is unchecked because of erasure, so a provider of the wrong type fails with
            // ClassCastException at the caller's assignment, not here.
            iProvider = (T) ARouter.getInstance().build(key).navigation();
            // A null navigation result is stored too, so a route that found nothing is not
            // navigated again; a thrown exception skips this put and returns null, so that key is
            // retried on the next call.
            providers.put(key, iProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iProvider;
    }

    /**
     * The provider at the route key; when the key finds none (the keys are hidden strings, "" in this
     * build), the provider ARouter registered for the service interface (ARouter's lookup by type).
     */
    public <T extends IProvider> T getProvider(String key, Class<T> type) {
        T iProvider = getProvider(key);
        if (iProvider == null) {
            // The fully qualified interface name is the cache key here, for example the
            // IAccountService provider is stored under its class name.
            String typeKey = type.getName();
            if (providers.containsKey(typeKey)) {
                return (T) providers.get(typeKey);
            }
            try {
                iProvider = ARouter.getInstance().navigation(type);
                // Only non-null results are cached on this path, so a by-type lookup that finds
                // nothing is attempted again on later calls.
                if (iProvider != null) {
                    providers.put(typeKey, iProvider);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iProvider;
    }

    public void setAppBuildConfig(IAppBuildConfig appBuildConfig) {
        this.appBuildConfig = appBuildConfig;
    }
}
