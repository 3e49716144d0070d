/*
 * Implements IMainService as a provider registered under a router path, so other modules can reach
 * main-module behavior without depending on it directly. requestAppInfo makes sure a login has
 * happened before loadAppInfo fetches configuration. loadAppInfo parses the config with fastjson,
 * stores it in the config preferences and AppConfigManager, and posts the outcome through
 * TaskRunner. openApp refreshes the user's server-side flags into AuditStatusChecker and the same
 * preferences. The remaining methods pass Volley listeners on to AccountApi, or inspect the
 * activity stack and show dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.AuditStatusChecker;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * The router creates this class from the path. init is empty, so the service keeps no state of its
 * own and every call goes to shared singletons.
 */
@Route(path = "/mall/provider/MainService")
public class MainServiceImpl implements IMainService {

    @Override
    public void init(Context context) {

    }

    /**
     * The callback may be null, as refreshAppInfo shows. When login fails, loadAppInfo is never
     * called and only onFailed is posted. When login succeeds, loadAppInfo posts its own result.
     */
    @Override
    public void requestAppInfo(AdCallback callback) {
        // Log in first when there is no token yet or the stored date needs refreshing
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken()) || AppConfigManager.getInstance().shouldRefreshDate()) {
            ServiceRouter.getInstance().getAccountService().login(new AccountLoginCallback() {
                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        TaskRunner.post(() -> callback.onFailed(msg));
                    }
                }

                @Override
                public void onSuccess(UserInfo userInfoBean) {
                    loadAppInfo(callback);
                }
            });
        } else {
            loadAppInfo(callback);
        }
    }

    /**
     * Reads a string field of the response and parses it as JSON into AdResult. If parsing yields
     * null or primaryText is missing, nothing is stored and onFailed is posted. Otherwise the five
     * preference values and the AppConfigManager settings are updated before onLoaded is posted.
     */
    private void loadAppInfo(AdCallback callback) {
        try {
            AccountApi.getInstance().requestDeviceInfo(response -> {
                AdResult result = JSON.parseObject(response.optString((StringDecoder.decode(new byte[]{}, new byte[]{}))), AdResult.class);
                if (result != null && result.primaryText != null) {
                    PrefsHelper helper = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
                    helper.putString((StringDecoder.decode(new byte[]{}, new byte[]{})), result.primaryText);
                    helper.putString((StringDecoder.decode(new byte[]{}, new byte[]{})), result.secondaryText);
                    helper.putBoolean((StringDecoder.decode(new byte[]{}, new byte[]{})), result.primarySwitch);
                    helper.putBoolean((StringDecoder.decode(new byte[]{}, new byte[]{})), result.secondarySwitch);
                    helper.putInt((StringDecoder.decode(new byte[]{}, new byte[]{})), result.numberSetting);
                    // Writes all five values above in a single commit, so other readers see them
                    // together.
                    helper.commit();

                    AppConfigManager.getInstance().setAdClosed(result.adClosed);
                    AppConfigManager.getInstance().setBackAdInterval(result.backAdInterval);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + result.adClosed;

                    if (callback != null) {
                        // The callbacks are posted through TaskRunner instead of being called
                        // directly from the response listener.
                        TaskRunner.post(() -> callback.onLoaded(result));
                    }
                } else {
                    if (callback != null) {
                        TaskRunner.post(() -> callback.onFailed((StringDecoder.decode(new byte[]{}, new byte[]{}))));
                    }
                }
            }, e -> {
                if (callback != null) {
                    TaskRunner.post(() -> callback.onFailed(e.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                TaskRunner.post(() -> callback.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void refreshAppInfo() {
        // With a null callback, only the stored side effects of a successful load remain.
        requestAppInfo(null);
    }

    @Override
    public void openApp() {
        refreshUserState();
    }


    /**
     * Pulls the current user's flags and stores them. optBoolean and optLong return false and 0
     * for missing keys, so the boxed locals stay null only when the data object itself is absent.
     */
    private void refreshUserState() {
        try {
            AccountApi.getInstance().requestCurrentUser(response -> {
                JSONObject data = response.optJSONObject((StringDecoder.decode(new byte[]{}, new byte[]{})));
                Boolean marketAudit = null;
                Boolean shouldShowBsAd = null;
                Long createMs = null;
                String deviceIdentity = "";
                if (data != null) {
                    marketAudit = data.optBoolean((StringDecoder.decode(new byte[]{}, new byte[]{})));
                    shouldShowBsAd = data.optBoolean((StringDecoder.decode(new byte[]{}, new byte[]{})));
                    createMs = data.optLong((StringDecoder.decode(new byte[]{}, new byte[]{})));
                    deviceIdentity = data.optString((StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                PrefsHelper helper = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
                if (marketAudit != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + marketAudit;
                    AuditStatusChecker.setMarketAudit(marketAudit);
                    helper.putBoolean((StringDecoder.decode(new byte[]{}, new byte[]{})), marketAudit);
                } else {
                    // Without data, market audit is forced off and the stored preference is left
                    // unchanged.
                    AuditStatusChecker.setMarketAudit(false);
                }
                if (shouldShowBsAd != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldShowBsAd;
                    helper.putBoolean((StringDecoder.decode(new byte[]{}, new byte[]{})), shouldShowBsAd);
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + createMs;
                // The null check must come first, because comparing the boxed Long with 0 unboxes
                // it and would throw on null. A zero value is treated like a missing one.
                if (createMs == null || createMs == 0) {
                    helper.putString((StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    helper.putString((StringDecoder.decode(new byte[]{}, new byte[]{})), Long.toString(createMs));
                }
                // The identity and its login seed are written only when the server sent a
                // non-empty identity.
                if (!TextUtils.isEmpty(deviceIdentity)) {
                    // Seeding happens only while the stored value is empty, so later calls keep
                    // the first date and count. For example, if an ad was already shown, the
                    // stored date is one day before now and the count is 2; otherwise it is today
                    // with a count of 1. The third int is reset to 0 in both cases.
                    if (TextUtils.isEmpty(helper.getString((StringDecoder.decode(new byte[]{}, new byte[]{})), ""))) {
                        String date;
                        int count;
                        if (AppConfigManager.getInstance().hasShownAd()) {
                            date = DateUtils.formatDate(DateUtils.addDays(new Date(), -1));
                            count = 2;
                        } else {
                            date = DateUtils.formatDate(new Date());
                            count = 1;
                        }
                        helper.putString((StringDecoder.decode(new byte[]{}, new byte[]{})), date);
                        helper.putInt((StringDecoder.decode(new byte[]{}, new byte[]{})), count);
                        helper.putInt((StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String loginDateMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + date + (StringDecoder.decode(new byte[]{}, new byte[]{})) + count + (StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    helper.putString((StringDecoder.decode(new byte[]{}, new byte[]{})), deviceIdentity);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String identityMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceIdentity;
                }
                // A single commit covers every put above, including the case where only the
                // creation value was written.
                helper.commit();
            }, e -> {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure turns market audit off, the same way a missing data object
            // does.
            AuditStatusChecker.setMarketAudit(false);
        }
    }

    @Override
    public boolean isMainActivityInStack() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isMainActivityOnTop() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) return false;
        // Compares exact classes, so a subclass of MainActivity on top returns false.
        if (MainActivity.class.equals(activity.getClass())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public View createDebugItemView(Context context) {
        return new DebugItem(context);
    }

    /**
     * Fire-and-forget. The response is discarded, and errors are neither reported nor rethrown.
     */
    @Override
    public void requestByType(int type) {
        try {
            AccountApi.getInstance().requestByType(type, response -> {

            }, e -> {
                e.toString();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestWeixinLogin(WeixinLoginBean bean, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // Unlike bindWeixin, request exceptions propagate to the caller, who also receives the
        // response through the given listeners.
        AccountApi.getInstance().requestWeixinLogin(bean, listener, errorListener);
    }

    @Override
    public void bindWeixin(WeixinLoginBean bean) {
        try {
            AccountApi.getInstance().requestWeixinBind(bean, response -> {

            }, e -> {
                e.toString();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAlipayAuthInfo(com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // This is the auth-info request that AlipayAuthHelper.authenticate consumes; it is issued
        // through AccountApi.requestPlain.
        AccountApi.getInstance().requestPlain(listener, errorListener);
    }

    @Override
    public void requestClipboardCode(String clipper, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) throws Exception {
        AccountApi.getInstance().requestClipboardCode(clipper, listener, errorListener);
    }

    @Override
    public void showDebugPasswordDialog(Activity activity) {
        // The dialog is created inside the posted task, not on the calling thread. The lambda it
        // receives opens the debug launcher for the same activity.
        TaskRunner.post(() -> new PasswordDialog(activity, () -> com.syvetor.main.debug.DebugLauncher.open(activity)).show());
    }

    @Override
    public void requestAlipayLogin(AlipayAuthBean bean, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // Sends the openId and userId collected by AlipayAuthHelper, and any exception propagates
        // to the caller.
        AccountApi.getInstance().requestAlipayLogin(bean, listener, errorListener);
    }
}
