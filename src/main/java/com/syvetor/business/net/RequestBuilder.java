/*
 * Builds the app's request urls and bodies. getBaseHost prefers the ip saved in HostIpStore when
 * debug is on and otherwise falls back to the build's DEFAULT_HOST. The url builders append the
 * path, function number, debug flag and a millisecond timestamp, separated by fixed pieces.
 * buildDeviceInfo gathers channel, device, app, account, time-zone and ad ids plus an MD5 sign
 * into one JSONObject. buildEnvelopeWithId nests that object under one key, and wrapJsonPayload
 * and wrapOrderPayload nest a payload again alongside two flag fields.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.AppHelper;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.ApplicationHolder;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.StorageConfigStore;
import com.syvetor.base.orderjson.OrderJsonObject;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCoreEntry;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.AppBuildValues;
import unnamed.DebugFlags;
import unnamed.DeviceInfoUtils;
import unnamed.FontAdapter;
import unnamed.ServiceRouter;

public class RequestBuilder {

    /**
     * Each of the three mode checks compares the current base host with a fixed host. So a check
     * can be true only in debug with a matching saved ip, or when DEFAULT_HOST itself matches.
     */
    public static boolean isTestMode() {
        return getBaseHost(DebugFlags.isEnabled()).equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
    public static boolean isPreviewMode() {
        return getBaseHost(DebugFlags.isEnabled()).equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
    public static boolean isSandboxMode() {
        return getBaseHost(DebugFlags.isEnabled()).equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static String buildUrl(String functionNo, boolean debug) {
        return getBaseHost(debug) + functionNo;
    }

    public static String getBaseHost(boolean debug) {
        // An empty saved ip means no override. Release builds, and debug builds with no saved ip,
        // therefore use DEFAULT_HOST.
        if (debug) {
            String str = HostIpStore.getInstance().getIp();
            if (!str.isEmpty()) {
                return str;
            }
        }
        return AppBuildValues.DEFAULT_HOST;
    }

    public static String getDebugHost(boolean debug) {
        if (debug) {
            String str = HostIpStore.getInstance().getIp();
            // Works like getBaseHost, except that one fixed saved value is swapped for another
            // fixed host before the empty check.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(str)) {
                str = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            if (!str.isEmpty()) {
                return str;
            }
        }
        return AppBuildValues.DEFAULT_HOST;
    }

    /**
     * Checks the saved debug ip against three keywords in order, so an ip containing two of them
     * gets the first match. An ip matching none, and any non-debug call, gets DEFAULT_FLAVOR_HOST
     * rather than the ip.
     */
    public static String getHostByKeyword(boolean debug) {
        if (debug) {
            String str = HostIpStore.getInstance().getIp();
            if (!str.isEmpty() ) {
                if (str.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    return StringDecoder.decode(new byte[] {}, new byte[] {});
                } else if (str.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    return StringDecoder.decode(new byte[] {}, new byte[] {});
                } else if (str.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    return StringDecoder.decode(new byte[] {}, new byte[] {});
                }
            }
        }
        return AppBuildValues.DEFAULT_FLAVOR_HOST;
    }

    public static String buildFunctionUrl(int fn, String path) {
        // Takes the debug flag from DebugFlags for the host only. It appends the path, two fixed
        // pieces, fn, two more pieces and the current time in ms, without the debug-flag part that
        // buildUrlWithHost adds.
        return getBaseHost(DebugFlags.isEnabled()) + path + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + fn + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }

    /**
     * Returns a new object holding two flag fields plus the payload under a third key. The second
     * flag is 0 for debug and 1 otherwise. If a put fails, the reassignment is skipped and the
     * original payload comes back unwrapped.
     */
    public static JSONObject wrapJsonPayload(JSONObject payload, boolean debug) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), debug ? 0 : 1);
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), payload);
            payload = body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Applies the same wrapping and the same fallback to an OrderJsonObject payload.
     */
    public static OrderJsonObject wrapOrderPayload(OrderJsonObject payload, boolean debug) {
        OrderJsonObject body = new OrderJsonObject();
        try {
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), debug ? 0 : 1);
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), payload);
            payload = body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Passes needPhoneid false and needAndroidId true, so the result has the encrypted device id
     * but not the plain one.
     */
    public static JSONObject buildCommonParams(Context ctx) {
        return buildDeviceParams(ctx, false);
    }

    public static JSONObject buildDeviceParams(Context context, boolean needPhoneid) {
        return buildDeviceInfo(context, needPhoneid, true);
    }

    /**
     * A null context yields an empty object. A JSONException in the outer block stops filling at
     * that field and returns what was put so far.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean needPhoneid, boolean needAndroidId) {
        JSONObject info = new JSONObject();
        if (context != null) {
            try {
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAppChannel());
                // The plain device id is added only when both flags are true. The encrypted one is
                // added whenever needAndroidId is true and falls back to the plain id if AESUtils
                // throws.
                if (needPhoneid && needAndroidId) {
                    info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
                }
                if (needAndroidId) {
                    try {
                        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception e) {
                        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
                    }
                }
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppHelper.getVersionCode(context, context.getPackageName()));
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppHelper.getVersionName(context, context.getPackageName()));
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ChannelUtils.getChannel(context));
                // A null user id leaves the key out, because JSONObject.put with a null value
                // removes the mapping.
                String userId = ServiceRouter.getInstance().getAccountService().getUserId();
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), userId);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.SDK_INT);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppBuildValues.PRODUCT_ID);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getTimeZoneName());
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getTimeZoneId());
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoUtils.getScreenResolution(context));
                String channelCode = getChannelCode(context);
                if (channelCode != null) {
                    info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channelCode);
                }
                String userToken = getUserToken(context);
                if (userToken != null) {
                    info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), userToken);
                }
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAccountId());
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoUtils.getNetworkType(context));
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
                info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoUtils.getUserAgent(context));
                // The oaid is sent only AES-encrypted and is dropped if encryption throws. The
                // cdid is sent as is. Each is skipped when it is null or when AdCoreEntry has no
                // MdidInfo.
                MdidInfo mdidInfo = AdCoreEntry.getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        try {
                            info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AESUtils.encrypt(mdidInfo.getOaid()));
                        } catch (Exception e2) {
                        }
                    }
                    if (mdidInfo.getCdid() != null) {
                        info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mdidInfo.getCdid());
                    }
                }
                // This separate try keeps every field put above if one of the following puts
                // fails. Only JSONException is caught.
                try {
                    info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), FontAdapter.getInstance().adaptResources(ApplicationHolder.getApplication().getResources()));
                    // The same millisecond value is written to its own field and hashed into the
                    // sign below.
                    long currentTimeMillis = System.currentTimeMillis();
                    info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTimeMillis);
                    // MD5 signature over the product id, device id and timestamp
                    StringBuilder sb = new StringBuilder();
                    // The device id is hashed only when needAndroidId is true, and it comes from
                    // getDeviceId, so a debug override also changes the sign. The MD5 hex is
                    // lowercased.
                    sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb.append(AppBuildValues.PRODUCT_ID);
                    sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (needAndroidId) {
                        sb.append(getDeviceId(context));
                    }
                    sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb.append(currentTimeMillis);
                    sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    String sign = Md5Utils.md5(sb.toString()).toLowerCase();
                    info.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sign);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
        return info;
    }

    /**
     * In debug, a non-empty uid stored in StorageConfigStore replaces the Android id in every
     * field and in the sign.
     */
    public static String getDeviceId(Context context) {
        if (DebugFlags.isEnabled()) {
            String debugUid = StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null);
            if (!TextUtils.isEmpty(debugUid)) {
                return debugUid;
            }
        }
        return DeviceUtils.getAndroidId(context);
    }

    public static String getChannelCode(Context context) {
        IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[] {}, new byte[] {})).navigation();
        return null;
    }

    /**
     * Looks up the account service by an ARouter path. If no service is found, the id is null, and
     * buildDeviceInfo's put then leaves that key out.
     */
    public static String getAccountId() {
        String accountId;
        IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[] {}, new byte[] {})).navigation();
        if (accountService != null) {
            accountId = accountService.getAccountId();
        } else {
            accountId = null;
        }
        return accountId;
    }

    public static int getNetworkType(Context context) {
        return -1;
    }

    public static String getUserToken(Context context) {
        IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[] {}, new byte[] {})).navigation();
        return null;
    }

    public static JSONObject buildEnvelope(Context ctx) {
        return buildEnvelopeWithId(ctx, true);
    }

    /**
     * Calls buildDeviceInfo with needPhoneid false, so the envelope never holds the plain device
     * id.
     */
    public static JSONObject buildEnvelopeWithId(Context context, boolean needAndroidId) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(StringDecoder.decode(new byte[] {}, new byte[] {}), buildDeviceInfo(context, false, needAndroidId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return envelope;
    }

    public static String getFixedHost(boolean debug) {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * getFixedHost ignores debug, so the host is always the same, while debug still sets the flag
     * part of the url.
     */
    public static String buildFixedUrl(int function, String path, boolean debug) {
        return buildUrlWithHost(function, path, getFixedHost(debug), debug);
    }

    /**
     * Release builds always send DEFAULT_P_VERSION, while debug builds read the value from
     * AppConfigManager.
     */
    public static int getAppChannel() {
        if (!DebugFlags.isEnabled()) {
            return AppBuildValues.DEFAULT_P_VERSION;
        }
        return AppConfigManager.getInstance().getPVersion();
    }

    /**
     * Builds host, path, two fixed pieces, fn, a piece, the debug flag (0 for debug, 1 otherwise),
     * a piece, 0, a piece and the ms time. For example, fn 12 with debug false puts 12, then 1,
     * then 0 between the pieces.
     */
    public static String buildUrlWithHost(int fn, String path, String host, boolean debug) {
        return host + path + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + fn + StringDecoder.decode(new byte[] {}, new byte[] {}) + (debug ? 0 : 1) + StringDecoder.decode(new byte[] {}, new byte[] {}) + 0 + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }

    public static String buildUrlWithDefaultHost(int fn, String path, boolean debug) {
        return buildUrlWithHost(fn, path, getBaseHost(debug), debug);
    }

    /**
     * Uses the same layout as buildUrlWithHost, with the string pathPrefix in place of fn and two
     * fixed pieces fewer before it. Note the order: path follows the host, then pathPrefix.
     * NetParamUtils.buildUrl passes fn as pathPrefix and servicePath as path.
     */
    public static String buildPathUrl(String host, String pathPrefix, String path, boolean debug) {
        return host + path + pathPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + (debug ? 0 : 1) + StringDecoder.decode(new byte[] {}, new byte[] {}) + 0 + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }

    public static String buildPathUrlWithHost(String pathPrefix, String path, boolean debug) {
        return buildPathUrl(getBaseHost(debug), pathPrefix, path, debug);
    }

    /**
     * Uses the keyword-chosen host, so in debug a saved ip that matches no keyword gives
     * DEFAULT_FLAVOR_HOST rather than the ip.
     */
    public static String buildUrlWithFlavorHost(int fn, String path, boolean debug) {
        return buildUrlWithHost(fn, path, getHostByKeyword(debug), debug);
    }

    /**
     * Adds a fixed piece and the current ms only when the url lacks a fixed marker, so calling it
     * twice adds one timestamp. A null url is returned as null.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return url + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
        }
        return url;
    }
}
