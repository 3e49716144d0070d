/*
 * Sends a game account registration. It fills a GameAccountRegisterRequest with the user name,
 * password, real name and ID card number, and serializes it to JSON with fastjson. It then hands
 * the JSON string, UrlConfig.tertiaryUrl, the context from AdCoreConfig and the caller's callback
 * to the request method inherited from ValueHolder, which delivers the outcome to the callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class GameAccountRegisterCall extends ValueHolder<Object> {

    /**
     * 游戏账户注册
     */
    public void registerGameAccount(String userName, String password, String realName, String idCard, BiddingCallback<Object> callback) {

        long startTime = System.currentTimeMillis();

        GameAccountRegisterRequest requestObj = new GameAccountRegisterRequest();
        requestObj.setIdcard(idCard);
        requestObj.setPassword(password);
        requestObj.setRealname(realName);
        requestObj.setUserName(userName);
        // The JSON field names come from how fastjson serializes GameAccountRegisterRequest.
        String jsonString = JSON.toJSONString(requestObj);

        request(AdCoreConfig.getContext(),
                UrlConfig.tertiaryUrl,
                jsonString,
                callback);

        long timeCost = System.currentTimeMillis() - startTime;
        if(timeCost > 1700818666589L) {
            System.out.println(timeCost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
