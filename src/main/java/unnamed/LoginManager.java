/*
 * Keeps the logged-in user for the app in a lazily created singleton and runs the login flows.
 * login sends a request through GiftApiClient; a successful response is parsed into a UserInfo,
 * which is kept in memory, set as the analytics profile id, written to config preferences, and
 * followed by starting the push service. Results go back to the caller through TaskRunner.post.
 * getUserInfo reads the stored copy back when nothing is held in memory, and the Alipay and WeChat
 * methods hand each outcome from AccountLoginManager to the caller unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class LoginManager {
    /**
     * Looked up once, when the instance is built.
     */
    private final IPushService pushService = ServiceRouter.getInstance().getPushService();

    /**
     * Volatile so the double-checked read in getInstance sees a fully built object.
     */
    private static volatile LoginManager instance;

    private UserInfo userInfo;

    private LoginManager() { }

    /**
     * The unlocked first check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * When parsing yields null the failure callback is posted and nothing is saved; otherwise the
     * user is saved before the success callback, so code in onSuccess already sees the new user
     * from getUserInfo.
     */
    private void handleLoginResult(AccountLoginCallback callback, JSONObject response) {
        UserInfo parsedUserInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
        if (parsedUserInfo == null) {
            if (callback != null) {
                TaskRunner.post(() -> callback.onFailed("no user in the login response"));
            }
            return;
        }
        saveUserInfo(parsedUserInfo);
        LaunchTracker.getInstance().markHasUser();
        if (callback != null) {
            TaskRunner.post(() -> callback.onSuccess(parsedUserInfo));
        }
    }

    private void clearUserData() {
        SensorsAnalyticsHelper.initialize();
        AdCoreSdk.setUserId("");
    }

    /**
     * The next getInstance builds a fresh object whose user is empty, so getUserInfo reloads it
     * from preferences.
     */
    public static synchronized void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SensorsAnalyticsHelper.setUserProfileId(userInfo.userId);
        PrefsHelper spUtils = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        String value = JSON.toJSON(userInfo).toString();
        spUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        spUtils.commit2();
        // Starting push goes through TaskRunner.execute rather than running on the thread that
        // saved the user.
        TaskRunner.execute(pushService::start);
    }

    /**
     * Request results arrive through posted callbacks, but an exception thrown while creating the
     * request reaches onFailed directly on the calling thread.
     */
    public void login(AccountLoginCallback callback) {
        try {
            GiftApiClient.getInstance().createDetailRequest(
                    response -> handleLoginResult(callback, response),
                    error -> {
                        if (callback != null) {
                            TaskRunner.post(() -> callback.onFailed(error.getMessage()));
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The caller's callback is invoked without a null check, so it must not be null.
     */
    public void alipayLogin(Context context, AlipayAuthCallback wxLoginCallback) {
        AccountLoginManager accountLoginManager = AccountLoginManager.getInstance();
        accountLoginManager.bindAccount(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                wxLoginCallback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onCancel() {
                wxLoginCallback.onCancel();
            }

            @Override
            public void onError(String errorMessage) {
                wxLoginCallback.onError(errorMessage);
            }
        });
    }

    /**
     * Reads from user preferences, not the config preferences that saveUserInfo writes. When the
     * value is empty it is read once more after 2000 ms and passed on as found, possibly still
     * null or empty.
     */
    public void restoreUserInfo() {
        try {
            String config = PrefsHelper.getUserPreferences(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(config)) {
                // value not stored yet: read it again after a short delay
                TaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String user = PrefsHelper.getUserPreferences(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        LoginManager.this.setClientId(user);
                    }
                }, 2000);
            } else {
                setClientId(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClientId(String clientId) {
    }

    /**
     * The cached user stays null until a parse returns an object, so every call while it is null
     * reads preferences again.
     */
    public UserInfo getUserInfo() {
        PrefsHelper preferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        if (userInfo == null) {
            userInfo = JSON.parseObject(preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), UserInfo.class);
        }
        return userInfo;
    }

    /**
     * A null name returns before anything is stored; an empty name or one equal to the last
     * channel is stored without an analytics event. For example, last channel "a" and new name "b"
     * tracks one event with "b", then stores "b".
     */
    public void saveActivityChannel(String channelName) {
        if (channelName == null) {
            return;
        }
        String lastChannel = ServiceRouter.getInstance().getAccountService().getActivityChannel();
        if (!TextUtils.isEmpty(channelName) && !channelName.equals(lastChannel)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelName);
                SensorsDataAPI.sharedInstance()
                        .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        PrefsHelper spUtils = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        spUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channelName);
        spUtils.commit();
    }

    public void weixinLogin(Context context, BidCallback wxLoginCallback) {
        AccountLoginManager accountLoginManager = AccountLoginManager.getInstance();
        accountLoginManager.initSdk(context, new BidCallback() {
            @Override
            public void onSuccess(WeixinLoginBean weixinLoginBean) {
                wxLoginCallback.onSuccess(weixinLoginBean);
            }

            @Override
            public void onCancel() {
                wxLoginCallback.onCancel();
            }

            @Override
            public void onError(String errorMessage) {
                wxLoginCallback.onError(errorMessage);
            }
        });
    }
}
