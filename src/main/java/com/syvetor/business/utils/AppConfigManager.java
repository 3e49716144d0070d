/*
 * Keeps app-wide settings for ads, channel, test mode, dates and install state behind one lazily
 * created instance. Most values live in the config preferences that PrefsHelper gives for the
 * application, and each call decodes its key with StringDecoder. The singular flag, channel and
 * back-ad interval live only in an in-memory map on that instance. So these three give defaults
 * until their setter runs in the current process. Derived checks such as isAdEnabled, shouldLoadAd
 * and shouldRefreshDate combine stored values with test mode or with today's date.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;

import unnamed.AppBuildValues;
import unnamed.RunInterceptor;

/**
 * 配置管理类
 */
public class AppConfigManager {

    /**
     * Volatile so that a thread taking the unlocked path in getInstance sees a fully built
     * instance once the reference is non-null.
     */
    private static volatile AppConfigManager instance;
    /**
     * Only setSingular, setBackAdInterval and setChannel fill this map, and nothing here saves it,
     * so its values are lost when the process ends.
     */
    private HashMap<String, Object> cache = new HashMap<>();
    private RunInterceptor launchChecker;

    /**
     * Keys into cache are decoded once for each instance here, while the preference keys in the
     * methods are decoded again on every call.
     */
    private final String shownFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String singularKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String notifyFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String backAdIntervalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Double-checked locking: the unlocked check serves the common case, and the second check
     * inside the lock stops two racing threads from each building an instance.
     */
    public static AppConfigManager getInstance() {
        if (instance != null) return instance;
        synchronized (AppConfigManager.class) {
            if (instance == null) {
                instance = new AppConfigManager();
            }
        }
        return instance;
    }

    /********************读取********************/

    /** The gift the user picked: nothing in this build picks one, so 0 (none). */
    public int getGiftId() {
        return 0;
    }

    /** Extra parameters a server would hand for the gift requests: none in this build (""). */
    public String getExtraParam() {
        return "";
    }

    public boolean isTestMode() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Outside test mode this is always false; in test mode it returns the stored flag, which is
     * true when unset.
     */
    public boolean isAdEnabled() {
        if (isTestMode()) {
            PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
            return mSharedPreferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    public boolean isAdClosed() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Reads only the in-memory cache, so it stays false until a value is put under shownFlagKey
     * during this process.
     */
    public boolean isPolicyAgreed() {
        if (cache.containsKey(shownFlagKey))
            return (boolean) cache.get(shownFlagKey);
        return false;
    }

    public boolean isAdAllowed() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isSingular() {
        if (cache.containsKey(singularKey))
            return (boolean) cache.get(singularKey);
        return true;
    }

    public boolean isNotifyEnabled() {
        if (cache.containsKey(notifyFlagKey))
            return (boolean) cache.get(notifyFlagKey);
        return true;
    }

    /**
     * Tests only whether the key exists, so a stored false still counts as shown.
     */
    public boolean hasShownAd() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false only when the stored channel string equals the decoded constant; every other
     * stored value gives true.
     */
    public boolean isDefaultChannel() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        final String channel = mSharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public String getCityName() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Nullable
    public String getStoredToken() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        // Unlike the other string getters, the default here is null rather than "", so callers
        // must handle a missing token.
        return mSharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public int getAttributionCount() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Returns the cached value when it is a non-null Integer, otherwise 600 (10 * 60); a missing
     * key or a stored null both take the default.
     */
    public int getBackAdInterval() {
        if (cache.containsKey(backAdIntervalKey)) {
            final Object interval = cache.get(backAdIntervalKey);
            if (interval != null) {
                try {
                    // Casting an Object to int unboxes an Integer; any other type throws
                    // ClassCastException, which the catch below swallows.
                    return (int) interval;
                } catch (Exception e) {
                    // Stored value is not an int: fall back to the default
                }
            }
        }
        return 10 * 60;
    }

    public String getChannel() {
        if (cache.containsKey(channelKey)) {
            // setChannel(null) leaves the key present with a null value, so this can return null
            // instead of "".
            return (String) cache.get(channelKey);
        }
        return "";
    }

    public int getPVersion() {
        // Integer.parseInt throws NumberFormatException to the caller if the stored text is not a
        // number; a parsed 0 counts as no override.
        int pversion = Integer.parseInt(StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (pversion == 0) {
            pversion = AppBuildValues.pversion;
        }
        return pversion;
    }

    /********************设置********************/

    public void setSingular(boolean enable) {
        cache.put(singularKey, enable);
    }

    public void setDate(String date) {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        mSharedPreferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
        mSharedPreferences.commit();
    }

    public void setCityName(String cityName) {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        mSharedPreferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);
        // The only setter here that calls apply rather than commit.
        mSharedPreferences.apply();
    }

    public void markAdClosed() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        mSharedPreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        mSharedPreferences.commit();
    }

    /** Whether the device activation found this a natural (new-user) channel install; see setNaturalChannel. */
    public boolean isNewUserChannel() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        return mSharedPreferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setNaturalChannel(boolean isNaturalChannel) {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        mSharedPreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNaturalChannel);
        mSharedPreferences.commit();
    }

    public void setAdClosed(boolean isCloseAd) {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        mSharedPreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isCloseAd);
        mSharedPreferences.commit();
    }

    public void setAttributionCount(int attributionCount) {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        mSharedPreferences.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), attributionCount);
        mSharedPreferences.commit();
    }

    public void setBackAdInterval(int backAdInterval) {
        cache.put(backAdIntervalKey, backAdInterval);
    }

    /**********公共方法********/

    public static boolean isLastDigitEven2(Context context) {
        // Null or empty device id gives false; otherwise the result depends on the parity of the
        // last character's numeric code.
        String androidId = RequestBuilder.getDeviceId(context);
        if (!TextUtils.isEmpty(androidId)) {
            char[] chars = androidId.toCharArray();
            char[] charArray = androidId.toCharArray();
            if (chars.length > 0) {
                char single = charArray[chars.length - 1];
                // Integer.valueOf gets the char's code, not its digit value: '7' is 55, odd, so
                // false; '8' is 56, even, so true. For '0' to '9' the code's parity matches the
                // digit's, while letters follow their code, so 'a' (97) gives false.
                int deviceIdNum = Integer.valueOf(single);
                return deviceIdNum % 2 == 0;
            }
            return false;
        }
        return false;
    }

    public boolean shouldLoadAd() {

        // Outside test mode isAdEnabled is false, so this reduces to hasShownAd; in test mode the
        // stored enable flag must also be false.
        return com.syvetor.business.utils.AppConfigManager.getInstance().hasShownAd() && !com.syvetor.business.utils.AppConfigManager.getInstance().isAdEnabled();
    }

    public boolean shouldRefreshDate() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        final String date = mSharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String dateNow = DateUtils.formatDate(new Date());
        // Starts true so that a missing stored date, or an empty formatted today, asks for a
        // refresh.
        boolean ret = true;
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(dateNow)) {
            // A difference of 56 from DateUtils.getDateDiff gives true, while 55 gives false.
            ret = DateUtils.getDateDiff(dateNow, date) > 55;
            if (ret) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return ret;
    }

    /**
     * The interceptor is held for the instance's lifetime; getLaunchChecker returns null until
     * this is called.
     */
    public void setLaunchChecker(RunInterceptor mAdSdkPageLaunchChecker) {
        this.launchChecker = mAdSdkPageLaunchChecker;
    }

    public RunInterceptor getLaunchChecker() {
        return launchChecker;
    }

    /**
     * Moves a stored state string at most one step per call. An empty value becomes a first
     * decoded value, and a value equal to a decoded constant becomes another. Any other value is
     * left as it is.
     */
    public void updateInstallState() {
        PrefsHelper mSharedPreferences = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        String state = mSharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(state)) {
            state = StringDecoder.decode(new byte[]{}, new byte[]{});
            mSharedPreferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            mSharedPreferences.commit();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
            state = StringDecoder.decode(new byte[]{}, new byte[]{});
            mSharedPreferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            mSharedPreferences.commit();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void setChannel(String channel) {
        cache.put(channelKey, channel);
    }

    public void setDebugPVersion(int version) {
        // Stores the version as decimal text via String.valueOf; if getPVersion then reads 0, it
        // substitutes AppBuildValues.pversion.
        StorageConfigStore.getInstance().setProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(version));
    }

    // Always reports the feature as off
    public boolean isFeatureOn() {
        return false;
    }
}
