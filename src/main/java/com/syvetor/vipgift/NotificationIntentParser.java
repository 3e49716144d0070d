/*
 * Turns a push notification intent into a scheme string. getSchemeFromIntent takes the intent's
 * data URI, or a string extra when that is empty, and parses it as JSON through parseExtraBean. It
 * hands the value to the push service for one type and returns it only for another. A single
 * instance is created lazily by getInstance and keeps no per-call state.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

/**
 *
 * 推送intent解析器
 *
 */
public class NotificationIntentParser {
    private static NotificationIntentParser sInstance;

    private NotificationIntentParser() {
    }

    /**
     * The nested object is read from a string field of the outer JSON. optString gives "" for a
     * missing key and new JSONObject("") throws, so a missing nested object, like non-JSON input
     * such as a plain URI, lands in the catch. In that case the bean comes back with type and
     * value unset.
     */
    private NotificationExtraBean parseExtraBean(String jsonStr) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject tmpDataObject = new JSONObject(jsonStr);

            tmpDataObject.optString(keyFirstString);

            tmpDataObject.optInt(keyIntValue);

            tmpDataObject.optString(keySecondString);
            tmpDataObject.optString(keyThirdString);

            String extras = tmpDataObject.optString(keyNestedObject);
            JSONObject jsonExtras = new JSONObject(extras);
            bean.setType(jsonExtras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

            bean.setValue(jsonExtras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return bean;
    }

    /**
     * Checks once without locking and again under the class lock, so concurrent first calls create
     * only one instance.
     */
    public static NotificationIntentParser getInstance() {
        if (sInstance == null) {
            synchronized (NotificationIntentParser.class) {
                if (sInstance == null) {
                    sInstance = new NotificationIntentParser();
                }
            }
        }

        return sInstance;
    }

    /**
     * Types 0 to 6 and 8 each have their own name; 7 and every other byte fall through to the
     * default.
     */
    private String getPushSdkName(byte type) {
        String res;
        switch (type) {
            case 0:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return res;
    }

    /**
     * An empty or missing scheme returns "" before any parsing. The push-service hand-off does not
     * decide the result, which is the bean's value only when matchesSecondaryType holds and ""
     * otherwise.
     */
    public String getSchemeFromIntent(Intent intent) {
        String pushScheme = null;
        if (intent.getData() != null) {
            pushScheme = intent.getData().toString();
        }
        if (TextUtils.isEmpty(pushScheme) && intent.getExtras() != null) {
            pushScheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + pushScheme;

        if (TextUtils.isEmpty(pushScheme)) {
            return "";
        }
        NotificationExtraBean bean = parseExtraBean(pushScheme);
        if (bean.matchesPrimaryType()) {
            ServiceRouter.getInstance().getPushService().handlePushInfo(bean.getValue());
        }
        if (bean.matchesSecondaryType()) {
            return bean.getValue();
        } else {
            return "";
        }
    }

    /**
     * These keys are set during class initialization, which finishes before getInstance can
     * return, so parseExtraBean always sees them assigned.
     */
    private static final String keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyFirstString = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyIntValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keySecondString = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyThirdString = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyNestedObject = StringDecoder.decode(new byte[]{}, new byte[]{});
}
