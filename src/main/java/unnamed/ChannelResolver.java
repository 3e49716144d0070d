/*
 * Turns the ad SDK's channel information into the channel string the app uses, and puts that
 * channel or the app's label into text. resolveChannel maps a numeric code to one of five fixed
 * names by range. getChannel works out a channel once from the SDK config and keeps it in
 * cachedChannel. The replace methods fill placeholders using getChannel or a label stored on first
 * use. All methods are static, and the cached state lives only in cachedPackageName and
 * cachedChannel, so the first non-empty getChannel result stays for the rest of the process unless
 * cachedChannel is assigned from outside.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreEntry;

public class ChannelResolver {
    /**
     * Label of the app's own package, filled on the first replacePackageName call that has a
     * context; an empty result is looked up again on the next call.
     */
    private static String cachedPackageName;
    /**
     * Result of getChannel; public and non-final, so any non-empty value written here is returned
     * by getChannel as it is.
     */
    public static String cachedChannel;
    /**
     * Regular expression, passed to replaceAll, that marks where the channel goes in text.
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Regular expression, passed to replaceAll, that marks where the app label goes in text.
     */
    public static final String packageNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Names returned by resolveChannel, one per numeric range: channelVipRange for 15100–15999,
     * channel14000 for 14000–14499, channel15000 for 15000–15099, channelDefault for -1–1499 and
     * channel17400 for 17400–17499.
     */
    public static String channelVipRange = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channelDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel17400 = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Replaces a numeric channel code by the name of the range it falls in, testing the ranges in
     * the order written; a blank string, a non-numeric string, or a number in no range (for
     * example 1500 or 16000) comes back unchanged. Example: "15050" misses 14000–14499,
     * 15100–15999 and -1–1499, then matches 15000–15099 and yields channel15000.
     */
    public static String resolveChannel(String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(channel)) {
            try {
                // parseInt does not trim, so " 14001" throws here, the exception is only printed,
                // and the input is returned as given.
                final int channelNum = Integer.parseInt(channel);
                if (14000 <= channelNum && channelNum <= 14499) {
                    channel = channel14000;
                } else if (15100 <= channelNum && channelNum <= 15999) {
                    channel = channelVipRange;
                } else if (-1 <= channelNum && channelNum <= 1499) {
                    channel = channelDefault;
                } else if (15000 <= channelNum && channelNum <= 15099) {
                    channel = channel15000;
                } else if (17400 <= channelNum && channelNum <= 17499) {
                    channel = channel17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1700818666920L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * Returns cachedChannel when it is non-empty. Otherwise it starts from a fixed default,
     * replaces that with the SDK config's channel when that is non-empty, or else with a second
     * fixed value when the SDK channel equals a fixed marker, and caches the outcome. The SDK
     * channel itself is only compared and is never returned.
     */
    public static String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannel)) {
            String channel = cachedChannel;
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1700818666920L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        String channel = AdCoreEntry.getChannel();
        String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String configChannel;
        // A missing config counts as an empty config channel, so the marker comparison decides.
        if (AdCoreEntry.getConfig() != null) {
            configChannel = AdCoreEntry.getConfig().getConfigChannel();
        } else {
            configChannel = "";
        }
        // A channel from the SDK config overrides the default one
        if (!TextUtils.isEmpty(configChannel)) {
            defaultChannel = configChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // An empty outcome is stored too, but the non-empty check at the top means it is worked
        // out again on the next call.
        cachedChannel = defaultChannel;
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1700818666920L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultChannel;
    }

    /**
     * True only when the SDK's raw channel parses as an integer in 14000–14499, the same range
     * resolveChannel maps to channel14000. It reads AdCoreEntry directly, not cachedChannel.
     */
    public static boolean isChannel14000() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean inRange = false;
        int channelNum;
        try {
            // A null or non-numeric channel makes valueOf throw NumberFormatException, which leads
            // to false.
            channelNum = Integer.valueOf(AdCoreEntry.getChannel());
        } catch (NumberFormatException e) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1700818666920L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (14000 <= channelNum && channelNum <= 14499) {
            inRange = true;
        }
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1700818666920L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inRange;
    }

    /**
     * Substitutes the app label for every match of packageNamePlaceholder. A null context or empty
     * content returns the input unchanged without looking up the label.
     */
    public static String replacePackageName(Context context, String orgContent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(orgContent)) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1700818666920L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return orgContent;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = AppUtils2.getPackageLabel(context, context.getPackageName());
        }
        // replaceAll treats the placeholder as a regular expression and treats any backslash or
        // dollar sign in the label as an escape or a group reference.
        String content = orgContent.replaceAll(packageNamePlaceholder, cachedPackageName);
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1700818666920L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * Same substitution with the channel. getChannel runs only for non-empty content, so this call
     * may be the one that first fills cachedChannel.
     */
    public static String replaceChannelPlaceholder(String orgContent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(orgContent)) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1700818666920L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return orgContent;
        }
        String content = orgContent.replaceAll(placeholderPattern, getChannel());
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1700818666920L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * Rewrites the view's own text with the channel substituted; a null view is ignored.
     */
    public static void replaceTextViewPlaceholder(TextView textView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (textView == null) {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1700818666920L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten, and styled CharSequence text such as a Spanned is
        // left untouched. setText runs even when nothing matched.
        if (text instanceof String) {
            textView.setText(((String) text).replaceAll(placeholderPattern, getChannel()));
        }
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1700818666920L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
