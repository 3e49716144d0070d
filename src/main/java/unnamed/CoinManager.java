/*
 * CoinManager is a single shared object that sends coin, coin-config, coin-record, withdraw-list
 * and withdrawal requests to two network clients, and only once a user session exists. Each public
 * entry point wraps its work in runWhenLoggedIn, which runs the request at once when the user
 * service holds a WeChat user with a user id, and otherwise calls loginByAdHead and runs the
 * request after either outcome. The private fetch methods hand a success lambda and an error
 * lambda to EncryptedApiClient or WithdrawNetController. Success handlers pull one field out of
 * the JSON response, sometimes parse it with fastjson into a bean, and pass it to postResult;
 * errors go to postError. Both deliver on the main thread through MainThreadPoster, so listeners
 * always run there.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.AliUserInfo;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinService {

    /**
     * Both clients are built with whatever AdCoreConfig.getApplication() returns at the moment the
     * instance is created, which is the first call to getInstance, because the holder class
     * creates the instance lazily.
     */
    private final EncryptedApiClient coinNet = new EncryptedApiClient(AdCoreConfig.getApplication());
    private final WithdrawNetController withdrawNet = new WithdrawNetController(AdCoreConfig.getApplication());

    /**
     * The JVM initializes this holder class once, on first access, so only one CoinManager is ever
     * created, even when several threads call getInstance at the same time.
     */
    private static class SingletonHolder {
        private static final CoinManager INSTANCE =
                new CoinManager();
    }
    public static CoinManager getInstance() {

        return SingletonHolder.INSTANCE;
    }

    @Override
    public void bindWxAccount(@NonNull String appId, @NonNull String appSecret, @Nullable CallBackListener<CommonResp> callBackListener,
                              @Nullable CallBackErrorListener callBackErrorListener) {
        // The request is deferred into a lambda. If no IUserService is registered, runWhenLoggedIn
        // drops it, and neither listener is ever called.
        runWhenLoggedIn(() -> requestWxCoinInfo(appId, appSecret, callBackListener, callBackErrorListener));
    }

    @Override
    public void getOperateCoins(@NonNull String scene, int source, Double coinsEcpm,
                                 @Nullable CallBackListener<OperateCoinInfo> listener,
                                 @Nullable CallBackErrorListener errorListener) {
        // Goes to fetchOperateCoins, which uses postEncryptedSimple; getOperateCoinsByAd without a
        // cached ad entry uses postEncrypted instead.
        runWhenLoggedIn(() -> fetchOperateCoins(scene, source, coinsEcpm, errorListener, listener));
    }

    @Override
    public void getOperateCoinsByAd(@NonNull String scene, int source, Double coinsEcpm, String pkgEcpm,
                                    @Nullable CallBackListener<OperateCoinInfo> listener,
                                    @Nullable CallBackErrorListener errorListener) {
        // The cache lookup runs before the null check, so a null pkgEcpm is still passed to
        // getStatisticsAdBean; its result is then ignored.
        StatisticsAdBean statisticsAdBean = StatisticsAdCache.getInstance().getStatisticsAdBean(pkgEcpm);
        // With no key or no cached ad entry, the plain fetchOperateCoinInfo request is sent and no
        // ad fields are attached.
        if (pkgEcpm == null || statisticsAdBean == null) {
            runWhenLoggedIn(() -> fetchOperateCoinInfo(scene, source, coinsEcpm, errorListener, listener));
        } else {
            // The ad fields are read into locals now, so the lambda captures the values as they
            // are at call time. Note the mapping: placement id becomes adUnionId, the position
            // type (turned into a string) becomes sourceName, the source id becomes adId and the
            // ad position id becomes requestId.
            String adUnionId = statisticsAdBean.getPlacementId();
            String sourceName = String.valueOf(statisticsAdBean.getAdPositionType());
            double trueEcpm = statisticsAdBean.getTrueEcpm();
            String adId = statisticsAdBean.getSourceId();
            String requestId = statisticsAdBean.getAdPosId();
            runWhenLoggedIn(()-> fetchOperateCoinsAdStat(scene,source, coinsEcpm,pkgEcpm,trueEcpm,adUnionId,sourceName,adId,requestId, errorListener, listener));

        }
    }

    @Override
    public void getUserInfoJson(String scene, int source, CallBackListener<JSONObject> callBackListener,
                                @Nullable CallBackErrorListener errorListener) {
                                    // source is sent as the second argument of postWithCode, and
                                    // on success the listener gets the whole response object,
                                    // unparsed.
                                    runWhenLoggedIn(()-> fetchUserInfoJson(scene, source,errorListener,callBackListener));
    }

    @Override
    public void getUserCoinInfo(@NonNull String scene, @Nullable CallBackListener<UserCoinInfo> listener,
                                @Nullable CallBackErrorListener errorListener) {
        // Success is delivered as a UserCoinInfo parsed by onUserCoinInfo; it may be null if the
        // response lacks the expected field.
        runWhenLoggedIn(()-> fetchUserCoinInfo(scene,errorListener,listener));
    }

    @Override
    public void getCoinConfig(@NonNull String scene, @Nullable CallBackListener<CoinConfig> listener,
                              @Nullable CallBackErrorListener errorListener) {
        // Success is delivered as a CoinConfig parsed from a nested object, or null when that
        // object is absent.
        runWhenLoggedIn(()-> fetchCoinConfig(scene,errorListener,listener));
    }

    @Override
    public void getCoinConfigs(@Nullable CallBackListener<List<CoinConfig>> listener,
                               @Nullable CallBackErrorListener errorListener) {

        // This call takes no scene, so the server's whole config list is requested at once through
        // postEmpty.
        runWhenLoggedIn(()-> fetchCoinConfigList(errorListener,listener));

    }

    @Override
    public void getCoinRecords(@NonNull String type, @Nullable CallBackListener<JSONArray> listener,
                               @Nullable CallBackErrorListener errorListener) {

        // Coin records go through coinNet.postRecords, while the two methods below use
        // withdrawNet.
        runWhenLoggedIn(()-> fetchUserCoinArray(type, errorListener,listener));
    }

    @Override
    public void getWithdrawList(@NonNull String type, @Nullable CallBackListener<JSONArray> listener,
                                @Nullable CallBackErrorListener errorListener) {

        // type is passed straight to requestWithdrawList; the array is taken from one field of the
        // response.
        runWhenLoggedIn(()-> fetchCoinArray(type, errorListener,listener));

    }

    @Override
    public void getRecordList(@NonNull String type, @Nullable CallBackListener<JSONArray> listener,
                              @Nullable CallBackErrorListener errorListener) {

        // type is handed on as the json argument of fetchRecordList and then of requestRecordList.
        runWhenLoggedIn(()-> fetchRecordList(type, errorListener,listener));

    }

    @Override
    public void bindAndWithdraw(int type, @Nullable String account,
                                @Nullable String name,
                                @Nullable CallBackListener<CommonResp> listener,
                                @Nullable CallBackErrorListener errorListener) {

        // withdrawWithLogin acts only for type 1 or 2; for any other type nothing is sent and no
        // listener is called.
        runWhenLoggedIn(()-> withdrawWithLogin(type,account,name, listener, errorListener));

    }

    /**
     * Public path that skips both runWhenLoggedIn and the ad cache lookup: the caller supplies
     * every ad field and the request goes out at once, logged in or not.
     */
    public void fetchOperateCoinsWithAd(String scene, int source, Double coinsEcpm, String pkgEcpm,
                                    double trueEcpm,
                                    String adUnionId,
                                    String sourceName,
                                    String adId,
                                    String requestId,
                                    @Nullable CallBackErrorListener errorListener,
                                    @Nullable CallBackListener<OperateCoinInfo> listener) {
       fetchOperateCoinsAdStat(scene,source, coinsEcpm,pkgEcpm,trueEcpm,adUnionId,sourceName,adId,requestId, errorListener, listener);

    }

    /**
     * A withdrawal by account needs a WeChat binding. When the user has none, WeChat login runs
     * first and the request follows only on an authorize result code of 0.
     */
    private void requestWxCoinInfo(String appId, String appSecret, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (!userService.hasBindWxInfo()) {
            AdCoreConfig.wxLogin(AdCoreConfig.getApplication(), new IWxCallback() {
                // Only onWxLoginAuthorizeResult drives this flow; loginCallback and onResp do
                // nothing.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onResp(BaseResp resp) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // A null result counts as failure, like any nonzero result code.
                    if (result != null && result.getResultCode() == 0) {
                        withdrawByAccount(appId, appSecret, listener, errorListener);
                    } else {
                        // Wrapping the message in a VolleyError lets login failures pass through
                        // the same CommonResp.dealByVolleyError conversion as network errors.
                        postError(new VolleyError(StringDecoder.decode(new byte[0], new byte[0])), errorListener);
                    }
                }
            });
        } else {
            withdrawByAccount(appId, appSecret, listener, errorListener);
        }
    }

    /**
     * Makes sure the account for the chosen channel is bound before withdrawByType sends the
     * request; when it is already bound, the request goes out at once.
     */
    private void withdrawWithLogin(final int type, final String account, final String name, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // 1: WeChat, 2: Alipay
        if (type == 1) {
            if (!userService.hasBindWxInfo()) {
                AdCoreConfig.wxLogin(AdCoreConfig.getApplication(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp resp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // Same rule as in requestWxCoinInfo: continue only on result code 0, else
                        // report an error.
                        if (result != null && result.getResultCode() == 0) {
                            withdrawByType(type, account, name, listener, errorListener);
                        } else {
                            postError(new VolleyError(StringDecoder.decode(new byte[0], new byte[0])), errorListener);
                        }
                    }
                });
            } else {
                withdrawByType(type, account, name, listener, errorListener);
            }
        } else if (type == 2) {
            if (!userService.hasBindAliInfo()) {
                // Alipay login needs an Activity. With no top activity, the error is reported and
                // the method returns before aliLogin is tried.
                if (ActivityUtils.getTopActivity() == null) {
                    postError(new VolleyError(StringDecoder.decode(new byte[0], new byte[0])), errorListener);
                    return;
                }
                AdCoreConfig.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliUserInfo aliUserInfo) {
                        // Any successful Alipay login continues to the withdrawal; the returned
                        // AliUserInfo is not read here.
                        withdrawByType(type, account, name, listener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        // The failure text from the Alipay callback is appended to the decoded
                        // prefix, so the caller sees both.
                        postError(new VolleyError(StringDecoder.decode(new byte[0], new byte[0]) + errorMsg), errorListener);
                    }
                });
            } else {
                withdrawByType(type, account, name, listener, errorListener);
            }
        }
    }

    /**
     * This path uses postEncryptedSimple and onOperateCoinInfoResult; its parsing matches the
     * other operate-coin handlers.
     */
    private void fetchOperateCoins(final String scene, final int source, final Double coinsEcpm, @Nullable final CallBackErrorListener errorListener,
                           @Nullable final CallBackListener<OperateCoinInfo> listener) {

        coinNet.postEncryptedSimple(scene, source, coinsEcpm, response -> onOperateCoinInfoResult(errorListener, listener, response), error -> dispatchVolleyErrorAlt(errorListener, error));
    }

    private void fetchOperateCoinInfo(final String scene, final int source, final Double coinsEcpm, @Nullable final CallBackErrorListener errorListener,
                                   @Nullable final CallBackListener<OperateCoinInfo> listener) {


        // This path uses postEncrypted; it is what getOperateCoinsByAd falls back to when no
        // cached ad entry is found.
        coinNet.postEncrypted(scene, source, coinsEcpm, response -> onOperateCoinInfo(errorListener, listener, response), error -> dispatchCommonError(errorListener, error));
    }

    /**
     * ration carries the caller's source value and is sent unchanged as the second argument of
     * postWithCode.
     */
    private void fetchUserInfoJson(final String scene, final int ration, @Nullable final CallBackErrorListener errorListener,
                                   final CallBackListener<JSONObject> listener) {

        coinNet.postWithCode(scene, ration, response -> onJsonSuccess(errorListener, listener, response), error -> dispatchCoinError(errorListener, error));
    }

    private void fetchUserCoinInfo(@NonNull String scene, @Nullable CallBackErrorListener errorListener,
                                   @Nullable CallBackListener<UserCoinInfo> listener) {

        // postDirect takes only the scene; the handler turns one string field into a UserCoinInfo.
        coinNet.postDirect(scene, response -> onUserCoinInfo(errorListener, listener, response), error -> dispatchUserCoinError(errorListener, error));
    }

    private void fetchCoinConfig(@NonNull String scene, @Nullable final CallBackErrorListener errorListener,
                                 @Nullable final CallBackListener<CoinConfig> listener) {

        coinNet.postTagged(scene, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing nested object is not treated as an error: the listener's onSuccess is
                // called with null.
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
                CoinConfig bean = data == null ? null : JSON.parseObject(data.toString(), CoinConfig.class);
                postResult(bean, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postError(error, errorListener);
            }
        });
    }

    private void fetchCoinConfigList(@Nullable final CallBackErrorListener errorListener,
                                     @Nullable final CallBackListener<List<CoinConfig>> listener) {

        coinNet.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is parsed from the string value of one field, and whatever parseArray
                // returns is passed to onSuccess as is.
                List<CoinConfig> coinConfigs = JSON.parseArray(response.optString(StringDecoder.decode(new byte[0], new byte[0])), CoinConfig.class);
                postResult(coinConfigs, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postError(error, errorListener);
            }
        });
    }

    private void fetchUserCoinArray(@NonNull String type, @Nullable final CallBackErrorListener errorListener,
                                    @Nullable final CallBackListener<JSONArray> listener) {

        // The array is taken from one field of the response by onCoinArrayResult; network failures
        // go to postError.
        coinNet.postRecords(type, response -> onCoinArrayResult(errorListener, listener, response), error -> dispatchCoinArrayError(errorListener, error));
    }

    private void fetchCoinArray(@NonNull String type, @Nullable  CallBackErrorListener errorListener,
                                @Nullable CallBackListener<JSONArray> listener) {

        // withdrawNet, not coinNet, serves the withdraw list.
        withdrawNet.requestWithdrawList(type, response -> onJsonArrayResult(errorListener, listener, response), error -> dispatchArrayError(errorListener, error));
    }

    private void fetchRecordList(@NonNull String json, @Nullable CallBackErrorListener errorListener,
                                 @Nullable final CallBackListener<JSONArray> listener) {

        // The record list is also served by withdrawNet, with the caller's string passed through
        // unchanged.
        withdrawNet.requestRecordList(json, response -> onRecordArray(errorListener, listener, response), error -> dispatchRecordFailure(errorListener, error));
    }

    private void withdrawByAccount(String appId, String appSecret, @Nullable CallBackListener<CommonResp> listener,
                                   @Nullable CallBackErrorListener errorListener) {

        // The response becomes a CommonResp holding only a status code, through onCommonResp.
        withdrawNet.requestWithdrawByAccount(appId, appSecret, response -> onCommonResp(errorListener, listener, response), error -> dispatchInfoError(errorListener, error));
    }

    private void withdrawByType(int type, String account, String name,
                                @Nullable CallBackListener<CommonResp> listener,
                                @Nullable CallBackErrorListener errorListener) {

        // Sends the channel type together with the account and name, which may be null, to
        // requestWithdrawByType.
        withdrawNet.requestWithdrawByType(type, account, name, response -> onCommonRespJson(errorListener, listener, response), error -> dispatchBindError(errorListener, error));
    }

    private void onCommonResp(@Nullable CallBackErrorListener errorListener, @Nullable CallBackListener<CommonResp> listener, JSONObject response) {

        // -2 is the fallback when the code field is missing or not a number, so a caller can tell
        // "no code" apart from a code sent by the server; the message is always empty.
        int i = response.optInt(StringDecoder.decode(new byte[0], new byte[0]), -2);
        CommonResp commonResp = new CommonResp(i, "");
        postResult(commonResp, errorListener, listener);
    }

    private void onOperateCoinInfo(@Nullable CallBackErrorListener errorListener, @Nullable CallBackListener<OperateCoinInfo> listener, JSONObject response) {

        // The bean is parsed from the string value of one field. If a nested object is present,
        // its numeric field overwrites actualCoin, for example 12.5 stays 12.5, and a missing
        // field gives -1.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[0], new byte[0])), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        if (data != null) {
            double actualCoin = data.optDouble(StringDecoder.decode(new byte[0], new byte[0]), -1);
            coinInfo.setActualCoin(actualCoin);
        }
        postResult(coinInfo, errorListener, listener);
    }

    private void onOperateCoinInfoResult(@Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        // Same parsing as onOperateCoinInfo: bean from one string field, then actualCoin from the
        // nested object, with -1 when that field is absent.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[0], new byte[0])), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        if (data != null) {
            double actualCoin = data.optDouble(StringDecoder.decode(new byte[0], new byte[0]), -1);
            coinInfo.setActualCoin(actualCoin);
        }
        postResult(coinInfo, errorListener, listener);
    }

    private void onOperateCoinInfoWithAd(@Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        // Same parsing again, used for the request that carries ad statistics.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[0], new byte[0])), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        if (data != null) {
            double actualCoin = data.optDouble(StringDecoder.decode(new byte[0], new byte[0]), -1);
            coinInfo.setActualCoin(actualCoin);
        }
        postResult(coinInfo, errorListener, listener);
    }

    private void onCommonRespJson(@Nullable CallBackErrorListener errorListener,
                                  @Nullable CallBackListener<CommonResp> listener, JSONObject response) {
        // Same handling as onCommonResp: the code defaults to -2 and the message is empty.
        int i = response.optInt(StringDecoder.decode(new byte[0], new byte[0]), -2);
        CommonResp commonResp = new CommonResp(i, "");
        postResult(commonResp, errorListener, listener);
    }

    private void onUserCoinInfo(@Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<UserCoinInfo> listener, JSONObject response) {

        // The bean comes from the string value of one field, and a null parse result is still
        // delivered as a success.
        UserCoinInfo bean = JSON.parseObject(response.optString(StringDecoder.decode(new byte[0], new byte[0])), UserCoinInfo.class);
        postResult(bean, errorListener, listener);
    }

    private void onRecordArray(@Nullable CallBackErrorListener errorListener,
                               @Nullable final CallBackListener<JSONArray> listener, JSONObject response) {

        // optJSONArray yields null when the field is missing or is not an array, and that null is
        // delivered as a success.
        JSONArray coinArray = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        postResult(coinArray, errorListener, listener);
    }

    private void onCoinArrayResult(@Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<JSONArray> listener, JSONObject response) {

        JSONArray coinArray = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        // Same extraction as onRecordArray, for the coin-record request.
        postResult(coinArray, errorListener, listener);
    }

    private void onJsonArrayResult(@Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<JSONArray> listener, JSONObject response) {

        // Same extraction, for the withdraw list.
        JSONArray coinArray = response.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        postResult(coinArray, errorListener, listener);
    }

    private void onJsonSuccess(@Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<JSONObject> listener, JSONObject response) {

        // No field is extracted here: the listener gets the full response object.
        postResult(response, errorListener, listener);
    }

    /**
     * The VolleyError is turned into the listener's form inside the posted runnable, so the
     * conversion runs on the main thread and only when an error listener exists.
     */
    private void postError(VolleyError error, @Nullable CallBackErrorListener errorListener) {

        MainThreadPoster.postMain(() -> {

            if (errorListener != null) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    /**
     * The result is delivered on the main thread even when it is null; with no listener, the
     * posted runnable does nothing.
     */
    private <T> void postResult(T result, @Nullable CallBackErrorListener errorListener, @Nullable final CallBackListener<T> listener) {

        MainThreadPoster.postMain(() -> {

            if (listener != null) {
                listener.onSuccess(result);
            }
        });
    }

    /**
     * Each dispatch method forwards the error unchanged to postError; the separate names only tell
     * which request path reported it.
     */
    private void dispatchVolleyError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchVolleyErrorAlt(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchCoinError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchCoinArrayError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchUserCoinError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchArrayError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchRecordFailure(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchBindError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchInfoError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void dispatchCommonError(@Nullable CallBackErrorListener errorListener, VolleyError error) {

        postError(error, errorListener);
    }

    private void fetchOperateCoinsAdStat(final String scene, final int source, final Double coinsEcpm, final String pkgEcpm, final double trueEcpm, final String adUnionId, final String sourceName, final String adId, final String requestId,
                                @Nullable final CallBackErrorListener errorListener,
                                @Nullable final CallBackListener<OperateCoinInfo> listener) {

        // All ad fields go to postEncryptedDetailed, and the response is parsed by
        // onOperateCoinInfoWithAd.
        coinNet.postEncryptedDetailed(scene, source, coinsEcpm, pkgEcpm, trueEcpm, adUnionId, sourceName, adId, requestId, response -> onOperateCoinInfoWithAd(errorListener, listener, response), error -> dispatchVolleyError(errorListener, error));
    }

    /**
     * Without a registered IUserService, the runnable is dropped silently, so the caller's
     * listeners never fire.
     */
    private void runWhenLoggedIn(Runnable runnable) {

        IUserService service = ServiceLocator.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult result = service.getWxUserInfo();
            // A stored WeChat user with a non-null user id counts as a live session; a missing
            // user or a null id triggers the head-based login first.
            if (result != null && result.getUserId() != null) {
                runnable.run();
            } else {
                // run the request whether the login succeeds or fails
                service.loginByAdHead(res -> runnable.run(), error -> runnable.run());
            }
        }
    }

}
