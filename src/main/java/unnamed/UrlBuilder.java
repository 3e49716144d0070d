/*
 * Builds the URL strings the app opens. Most builders take the server base host from
 * RequestBuilder.getBaseHost, append a path constant and any parameters, percent-encode that whole
 * target with URLEncoder, and put a decoded prefix in front. Path pieces, prefixes and parameter
 * names all come from StringDecoder.decode, either once into static fields when the class is
 * initialized or inline on each call. A few builders nest the target twice, and getDefaultPage and
 * buildHomeUrl choose by RequestBuilder.isSandboxMode instead of the host. openHtmlPage and
 * openTabPage start ARouter navigation with extras, and isTargetUrl checks a URL for the invite
 * marker.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    /**
     * Each constant below is decoded once, during class initialization, and the builders
     * concatenate them after the base host; the public ones can also be read by other classes.
     */
    private static final String rootPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String commonPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String eventPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String favoritePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shopTypePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signInPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String taskPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String payPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memberPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only by buildShopPayUrl and buildShopRateUrl, directly after the base host and before
     * their decoded parameter names.
     */
    private static final String queryParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String notifyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String moneyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String recommendPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statusPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topicPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String walletPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dataPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String zonePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String scenePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tabPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sourcePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rulePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String youzanPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Appended by buildInviteUrl and also searched for by isTargetUrl, so changing it changes both
     * what is built and what is recognized.
     */
    public static final String inviteUrlMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String altPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sharedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String linkPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read only by buildSceneUrl.
     */
    private static final String sceneParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read only by buildFormattedUrl, where it is the second String.format argument after the base
     * host.
     */
    private static final String appId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The base host is fetched on every call rather than stored, so each result reflects what
     * getBaseHost returns at that moment. Nothing is encoded here: scene is appended as given, so
     * characters such as & or ? reach the URL unchanged.
     */
    public static String buildSceneUrl(String scene) {
        return RequestBuilder.getBaseHost(DebugFlags.getContext()) + sceneParam + scene;
    }

    public static String buildEncodedUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = null;
        try {
            // The two-argument encode takes a decoded charset name. If that charset is
            // unsupported, the stack trace is printed, str2 stays null, and the result is the
            // prefix followed by the text null.
            str2 = URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + payPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str + str2;
    }

    public static String getEntryUrl() {
        // Exact, case-sensitive equals on the host; any other host, even one differing only by a
        // trailing slash, gets the second decoded value.
        if (RequestBuilder.getBaseHost(DebugFlags.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildEncodedBaseUrl() {
        // Single-argument URLEncoder.encode uses the platform default charset and escapes reserved
        // characters: a/b?c=1 becomes a%2Fb%3Fc%3D1, and a space becomes +. The decoded prefix is
        // left unencoded. Most builders below repeat this prefix-plus-encoded-target pattern.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + dataPath);
    }

    public static String buildShopPayUrl(String shopName, int goldNum, int goldNum2, boolean isPayTribute) {
        // The inner buffer holds host, queryParam and four decoded-name/value pairs, and the whole
        // inner string is encoded in one call, so shopName is escaped together with the host.
        // goldNum and goldNum2 appear as decimal ints, and isPayTribute as true or false.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestBuilder.getBaseHost(DebugFlags.getContext())).append(queryParam).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shopName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(goldNum).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(goldNum2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isPayTribute).toString())).toString();
    }

    public static String buildShopRateUrl(String shopName, double rate, double money, boolean isPayTribute) {
        // Same layout as buildShopPayUrl, but rate and money go through Double.toString: 0.5 gives
        // 0.5, 100 gives 100.0, and 1.0E7 stays in exponent form before encoding.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestBuilder.getBaseHost(DebugFlags.getContext())).append(queryParam).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shopName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(rate).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(money).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isPayTribute).toString())).toString();
    }

    public static String buildMoneyUrl(double money) {
        // money is appended with Double.toString, so 12.5 gives 12.5 and 3 gives 3.0.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + moneyPath + money);
    }

    public static String buildAltUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + altPath);
    }

    public static String buildStatusUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + statusPath);
    }

    public static String buildSignInUrl(int sign_in_entrance_source) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The decoded separator and the decimal entrance source follow signInPath, e.g. source 2
        // ends the target with 2.
        String str2 = RequestBuilder.getBaseHost(DebugFlags.getContext()) + signInPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_in_entrance_source;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        // The target appears twice: first the prefix plus the encoded target, then a decoded piece
        // plus the encoding of prefix and raw target together. A / inside the target is therefore
        // %2F in both places, while the prefix is escaped only in the tail.
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + historyPath);
    }

    public static String buildTaskUrl(int sign_in_entrance_source) {
        // The int is appended in decimal after a decoded separator, and all of it is encoded
        // together with the host.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + taskPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_in_entrance_source);
    }

    public static String buildSignInAltUrl(int sign_in_entrance_source) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = RequestBuilder.getBaseHost(DebugFlags.getContext()) + signInPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_in_entrance_source;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        // Assembled with the same steps as buildSignInUrl, but from separately decoded strings.
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildQueryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + searchPath);
    }

    public static String buildVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + versionPath);
    }

    public static String buildEncodedPathUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Wraps buildLogUrl, so the host and basePath are read there and encoded once here.
        return str + URLEncoder.encode(buildLogUrl());
    }

    public static String buildCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + couponPath);
    }

    public static String buildInviteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + inviteUrlMarker);
    }

    public static String buildSourceUrl(String sourceId) {
        // sourceId is concatenated before encoding; a null sourceId becomes the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + sourcePath + sourceId);
    }

    public static String getDefaultPage() {
        // Chosen only by the sandbox flag; the base host is not consulted.
        return RequestBuilder.isSandboxMode() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildHomeUrl() {
        String str;
        // The base host is not used here either: the sandbox flag picks a decoded target, which is
        // then encoded after a decoded prefix.
        if (RequestBuilder.isSandboxMode()) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str);
    }

    public static String buildUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + userPath);
    }

    public static String buildProductUrl(String productSourceId) {
        // The target is built from userPath, a decoded separator and productSourceId, not from
        // productPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + userPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + productSourceId);
    }

    public static String buildProductDetailUrl(String productId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + productPath + productId);
    }

    public static String buildTabUrl(int tab) {
        // tab is written in decimal, so 3 appends 3 after tabPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + tabPath + tab);
    }

    public static boolean isTargetUrl(String url) {
        // A plain, case-sensitive substring test on the raw string; a null url throws
        // NullPointerException. Output of buildInviteUrl matches only if the marker holds no
        // characters that URLEncoder escapes, because there the marker is encoded.
        return url.contains(inviteUrlMarker);
    }

    public static String buildActivityUrl(int activityType, boolean isNewZero) {
        // isNewZero is sent as 1 for true and 0 for false. The target is host, scenePath,
        // separator, activityType, separator, flag, encoded together.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + scenePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + activityType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isNewZero ? 1 : 0));
    }

    /**
     * Starts ARouter navigation to a decoded route, with three boolean extras set to true, false
     * and true, plus htmlUrl as a string extra.
     */
    public static void openHtmlPage(String htmlUrl) {
        //用于打开指定链接
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), htmlUrl).navigation();
    }

    public static String buildLogUrl() {
        // Returns host plus basePath with no prefix and no encoding; buildEncodedPathUrl wraps
        // this result.
        return RequestBuilder.getBaseHost(DebugFlags.getContext()) + basePath;
    }

    public static void openTabPage(int tabId, int classifyIndex) {
        // tabId and classifyIndex are put as int extras under decoded keys; the receiver tells
        // them apart by key, not by the order of the with calls.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), tabId)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), classifyIndex).navigation();
    }

    public static String buildRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + rankPath);
    }

    public static String buildFeedbackUrl() {
        // The target is a decoded string, AppConstants.URL_PARAM and another decoded string,
        // without the base host, so it does not follow the host setting.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants.URL_PARAM + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + detailPath);
    }

    public static String buildNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + noticePath);
    }

    public static String buildRecommendUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + recommendPath);
    }

    public static String buildBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + bannerPath);
    }

    public static String buildDiscountUrl() {
        // Uses detailPath, the same path constant as buildDetailUrl; only the decoded prefix can
        // make the two results differ.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + detailPath);
    }

    public static String buildFavoriteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + favoritePath);
    }

    public static String buildEventUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + eventPath);
    }

    public static String buildShopTypeUrl(String shopName, int shopType) {
        // Here shopName is appended raw before two decoded pieces, and only host, shopTypePath and
        // shopType are encoded, so an & or a space in shopName is not escaped.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shopName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + shopTypePath + shopType)).toString();
    }

    public static String buildOrderUrl() {
        // The target uses notifyPath, not orderPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + notifyPath);
    }

    public static String buildCategoryUrl() {
        // The path piece is decoded inline on each call instead of being read from a field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildWalletUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + walletPath);
    }

    public static String buildMemberUrl() {
        // memberPath and AppConstants.URL_PARAM are joined before encoding, so any ? or = in the
        // parameter is escaped too.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + memberPath + AppConstants.URL_PARAM);
    }

    public static String buildLoggedUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = RequestBuilder.getBaseHost(DebugFlags.getContext()) + logPath;
        // Logs at error level the same string that is returned. encode runs twice on the same
        // str2, so the logged and returned values match.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + URLEncoder.encode(str2));
        return str + URLEncoder.encode(str2);
    }

    public static String buildLinkUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = RequestBuilder.getBaseHost(DebugFlags.getContext()) + linkPath;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        // Same two-part layout as buildSignInUrl, using linkPath and no parameters.
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildTopicUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + topicPath);
    }

    public static String buildZoneUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + zonePath);
    }

    public static String buildZoneProductUrl(String productSourceId) {
        // The zone counterpart of buildProductUrl: zonePath, a decoded separator and
        // productSourceId are encoded together.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + zonePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + productSourceId);
    }

    public static String buildYouzanUrl() {
        // Passes null, which TextUtils.isEmpty treats like an empty id, so no id segment is added.
        return buildYouzanOrderUrl(null);
    }

    public static String buildYouzanOrderUrl(String youzanOrderId) {
        // A null or empty order id leaves out the separator and id; otherwise they follow
        // youzanPath before encoding.
        String encode = TextUtils.isEmpty(youzanOrderId) ? URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + youzanPath)
                : URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + youzanPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + youzanOrderId);
        // The encoded target is inserted into a decoded String.format template, and the formatted
        // string is used both raw and, on the next line, encoded again.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encode);
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(format);
        // Because format already contains escapes, the tail double-encodes them: %2F from the
        // first pass becomes %252F.
        return format + str2;
    }

    public static String buildOrderUserUrl(String orderId, String userId) {
        // The parameters arrive as orderId, userId, but the target puts userId first and then
        // orderId, each after its own decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestBuilder.getBaseHost(DebugFlags.getContext()) + orderPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderId);
    }

    public static String buildSharedUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = RequestBuilder.getBaseHost(DebugFlags.getContext()) + sharedPath;
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + str2);
        // Same two-part layout as buildSignInUrl, using sharedPath.
        return str + URLEncoder.encode(str2) + str3;
    }

    public static String buildFormattedUrl(String sourceId, String skuId, long count) {
        // Uses Uri.encode instead of URLEncoder, so spaces become %20 rather than +, and letters,
        // digits and _-!.~'()* are kept. String.format receives host, appId, sourceId, skuId and
        // the long count in that order, using the default locale.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBuilder.getBaseHost(DebugFlags.getContext()), appId, sourceId, skuId, count));
    }
}
