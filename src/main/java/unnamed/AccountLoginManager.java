/*
 * Singleton entry point that starts, binds and releases third-party account sessions. Each working
 * operation first turns the given Context into an Activity. If the context wraps none, it uses the
 * top activity from ActivityStackManager, and if that is also missing it returns without calling
 * back. initSdk and bindAccount then check the needed app through AppHelper and hand off to
 * WeChatAuthHelper or AlipayAuthHelper. login sits on top of initSdk: it reports the login style
 * first, then turns cancel and error results into LoginCallback.onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountLoginManager implements SdkLifecycle, AlipayAccountBridge, LoginLauncher {

    private AccountLoginManager() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes sure only one is created, without explicit locking.
     */
    private static class SingletonHolder {
        private static final AccountLoginManager INSTANCE = new AccountLoginManager();
    }

    public static AccountLoginManager getInstance() {
        return AccountLoginManager.SingletonHolder.INSTANCE;
    }

    @Override
    public void initSdk(final Context context, final BidCallback cb) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // When the check fails, cb receives onError with a decoded message and no login is
        // started.
        if (!AppHelper.isWeChatInstalled(activity)) {
            cb.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.login(activity, cb);
    }

    @Override
    public void bindAccount(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Unlike initSdk, this check takes no activity argument. On failure the callback gets
        // onError and AlipayAuthHelper is never reached.
        if (!AppHelper.isDefaultAppInstalled()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.authenticate(activity, callback);
    }

    @Override
    public void unbindAccount(Context context, AlipayAuthCallback callback) {

    }

    @Override
    public void releaseSdk(Context context, BidCallback cb) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Logout runs without any install check, so it is attempted whenever an activity can be
        // resolved.
        WeChatAuthHelper.logout(activity, cb);
    }

    @Override
    public void login(String title, Context context, @Nullable final LoginCallback callback) {
        // If this check fails, login does nothing at all and the callback gets no call. initSdk
        // repeats the check on the resolved activity.
        if (AppHelper.isWeChatInstalled(context)) {
            if (callback != null) {
                callback.onLoginStyle(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // The adapter forwards success only to the WeixinLoginAdapter base, so LoginCallback
            // hears nothing on success here. Cancel and error both become a bare onError with no
            // detail. A null callback is allowed and is checked before each use.
            initSdk(context, new WeixinLoginAdapter() {
                @Override
                public void onSuccess(WeixinLoginBean data) {
                    super.onSuccess(data);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }
}
