/*
 * Wraps Umeng's UMShareAPI to log in to and out of WeChat, translating Umeng's auth callbacks into
 * BidCallback's onSuccess, onError and onCancel. login fetches the user's platform info and copies
 * eleven entries of the result map into a WeixinLoginBean. logout deletes the stored WeChat
 * authorisation and reports success with null. onStart is ignored in both, and every other
 * callback is skipped when listener is null.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuthHelper {

    public static void login(Activity activity, final BidCallback listener) {
        // Requests the WeChat user's platform info; the result arrives later in one of the
        // listener methods.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    WeixinLoginBean weixinLoginBean = new WeixinLoginBean();
                    // Each field is looked up by a decoded key; a key missing from the map leaves
                    // that field null, since Map.get returns null.
                    weixinLoginBean.uid = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.expiration = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.nickName = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.avatarUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onSuccess(weixinLoginBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // Joins a decoded prefix, Umeng's code i, a decoded separator and the
                    // throwable's message, or an empty string when throwable is null.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    // Cancellation is forwarded with no code or detail.
                    listener.onCancel();
                }
            }
        });
    }


    public static void logout(Activity activity, final BidCallback listener) {
        // Removes the stored WeChat authorisation for this app through Umeng.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // Logout yields no data, so the listener receives null.
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // Unlike login, the error code and throwable are dropped and only a fixed
                    // decoded message is passed on.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

}
