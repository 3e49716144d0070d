package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * Logs a game account in (from the login dialog) or in again with what was saved (automatic login);
 * the answer is parsed into a {@link GameAccountLoginResponse}.
 */
public class GameLoginRequester extends ValueHolder<GameAccountLoginResponse> {

    public void login(String userName, String password, BiddingCallback callback) {
        post(UrlConfig.primaryUrl, userName, password, callback);
    }

    public void autoLogin(String userName, String password, BiddingCallback callback) {
        post(UrlConfig.secondaryUrl, userName, password, callback);
    }

    private void post(String url, String userName, String password, BiddingCallback callback) {
        GameAccountLoginRequest requestObj = new GameAccountLoginRequest();
        requestObj.setUserName(userName);
        requestObj.setPassword(password);
        request(AdCoreConfig.getContext(), url, JSON.toJSONString(requestObj), callback);
    }
}
