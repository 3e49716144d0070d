package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.syvetor.business.router.account.AccountEvent;

/**
 * Finishes a WeChat login: the authorisation is sent to the account server, and once it answered an
 * {@link AccountEvent} tells the pages that the account changed. Subclasses add their own handling.
 */
public class WeixinLoginAdapter implements BidCallback {

    @Override
    public void onSuccess(WeixinLoginBean bean) {
        if (bean == null) {
            return;
        }
        try {
            AccountApi.getInstance().requestWeixinLogin(bean,
                    response -> EventBus.getDefault().post(new AccountEvent()),
                    error -> onError(error.getMessage()));
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onCancel() {
        LogUtil2.info(TAG, "weixin login cancelled");
    }

    @Override
    public void onError(String errorCode) {
        LogUtil2.info(TAG, "weixin login failed: " + errorCode);
    }
}
