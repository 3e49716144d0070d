package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/**
 * Binding and unbinding the user's Alipay account.
 */
public interface AlipayAccountBridge {
    void bindAccount(Context context, AlipayAuthCallback callback);

    void unbindAccount(Context context, AlipayAuthCallback callback);
}
