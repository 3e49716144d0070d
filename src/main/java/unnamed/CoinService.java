/*
 * Declares the asynchronous coin and withdrawal operations for the signed-in user: WeChat account
 * binding, coin operations (plain or with ad pricing), user coin info, coin configs, and record
 * and withdrawal lists. Every method returns void. Its result arrives through a CallBackListener
 * typed to that result, and failures through a separate CallBackErrorListener, so callers pass
 * both.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Coins and withdrawals of the signed-in user.
 */
public interface CoinService {
    void bindWxAccount(String appId, String appSecret, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);

    void getOperateCoins(String scene, int source, Double coinsEcpm, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Like getOperateCoins but also passes pkgEcpm, a string, alongside the Double coinsEcpm.
     */
    void getOperateCoinsByAd(String scene, int source, Double coinsEcpm, String pkgEcpm, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void getUserInfoJson(String scene, int source, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String scene, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * getCoinConfig takes a scene and yields one CoinConfig; getCoinConfigs takes no scene and
     * yields a list.
     */
    void getCoinConfig(String scene, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void getCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    /**
     * These three list methods each take a type string and deliver raw JSONArray results, not
     * typed beans.
     */
    void getCoinRecords(String type, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getWithdrawList(String type, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getRecordList(String type, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void bindAndWithdraw(int type, String account, String name, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);
}
