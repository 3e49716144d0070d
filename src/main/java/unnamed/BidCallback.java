/*
 * Callback with three outcomes: success carrying a WeixinLoginBean, cancellation, or an error code
 * string.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface BidCallback {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(WeixinLoginBean bean);

    void onCancel();

    void onError(String errorCode);
}
