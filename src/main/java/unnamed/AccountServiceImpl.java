/*
 * Implements the routed account service by handing the login flows (Alipay, WeChat, plain) and
 * channel saving to the LoginManager singleton, and by answering identity queries from its current
 * user info. When no user info or account id is present, getAccountId falls back to an id kept in
 * this object by setAccountId. The token and the activity channel come from config preferences
 * that are read through the application context stored by init, so init runs before getToken or
 * getActivityChannel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 实现账户服务接口向外提供能力
 */
@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceImpl implements IAccountService {
    /**
     * Holds the application context rather than the caller's context, so keeping it in a
     * long-lived service does not hold on to an activity.
     */
    private Context appContext;
    /**
     * Filled lazily by getToken; once it holds a non-empty value it is never read from preferences
     * again, so later preference writes are not seen by this instance.
     */
    private String cachedToken;
    /**
     * Fallback id for getAccountId, written only by setAccountId.
     */
    private String activatedAccountId;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void saveActivityChannel(String channel) {
        LoginManager.getInstance().saveActivityChannel(channel);
    }

    @Override
    public void alipayLogin(Context context, AlipayAuthCallback callback) {
        LoginManager.getInstance().alipayLogin(context, callback);
    }

    @Override
    public void login(AccountLoginCallback iLoginCallBack) {
        LoginManager.getInstance().login(iLoginCallBack);
    }

    @Override
    public void loginWithoutCallback() {
        // Goes through login with a null callback, so the login runs with no completion notice to
        // the caller.
        login(null);
    }

    @Override
    public void weixinLogin(Context context, BidCallback callback) {
        LoginManager.getInstance().weixinLogin(context, callback);
    }

    @Override
    public String getAccountId() {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        // Example: with user info present but accountId null, after setAccountId("a1") this
        // returns "a1"; with no user info at all it also returns "a1", or null if setAccountId was
        // never called.
        return userInfo != null && userInfo.accountId != null ? userInfo.accountId : activatedAccountId;
    }

    @Override
    public UserInfo getUserInfo() {
        return LoginManager.getInstance().getUserInfo();
    }

    @Override
    public String getToken() {
        // Null and empty both trigger a read, so a stored empty string makes every call read
        // preferences again.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = PrefsHelper.getConfigPreferences(appContext)
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void setAccountId(String accountId) {
        // Stored before the user-info check so the fallback in getAccountId works even while no
        // user is loaded; the copy into the current user info keeps both paths returning the same
        // id.
        activatedAccountId = accountId;
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.accountId = accountId;
        }
    }

    @Override
    public String getUserId() {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        // Null when no user info is loaded.
        return userInfo != null ? userInfo.userId : null;
    }

    @Override
    public String getActivityChannel() {
        return PrefsHelper.getConfigPreferences(appContext)
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public String getChannelName() {
        // Returns exactly the getActivityChannel value.
        return getActivityChannel();
    }
}
