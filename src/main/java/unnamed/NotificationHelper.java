/*
 * Builds and posts app notifications and manages their Android 8+ channels through one
 * process-wide instance. showNotification picks a sound from the voice name and fills the name and
 * account placeholders in the title and content. It then posts a standard notification or, for the
 * two custom styles, hands off to showCustomNotification, which fills a RemoteViews layout and may
 * wait to post until a header icon is loaded. Both paths build through createNotificationBuilder
 * and attachChannel. notifyWithTag and notifyStepCounter post notifications built by the caller
 * after createOrUpdateChannel. The theme helpers inflate the platform's default notification
 * layout to choose readable text colors.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    private static volatile NotificationHelper instance;

    /**
     * Style codes 1, 2 and 3. showCustomNotification compares against the literals 2 and 1, which
     * must stay equal to styleTwo and styleOne.
     */
    private final int styleOne = 1;

    private final int styleTwo = styleOne + 1;

    private final int styleThree = styleTwo + 1;

    /**
     * Voice names matched by getSoundUri against the voice argument. Any other name gives no
     * custom sound.
     */
    private final String voiceIphone = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String voiceGold = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Tokens replaced in the title and content by showNotification, the name token first and then
     * the account token.
     */
    private final String placeholderName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String placeholderAccount = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final NotificationManager notificationManager;

    /**
     * The manager is cached once. Because getInstance ignores the context after the first call, it
     * comes from whichever context created the instance.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void createChannel(PushChannel channelBean) {
        createOrUpdateChannel(channelBean, true, false);
    }

    /**
     * Channels exist only on API 26+, so older devices return here. An existing channel is left
     * unchanged unless isCovered is true. Then it is deleted and recreated, because the platform
     * does not let an app change a channel's sound or vibration after creation. createChannel uses
     * isCovered true and isMute false.
     */
    public void createOrUpdateChannel(PushChannel channelBean, boolean isCovered, boolean isMute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager == null) {
            return;
        }
        String channelId = channelBean.channelId;
        String channelName = channelBean.channelName;

        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            setChannelMute(isMute, notificationChannel);
            this.notificationManager.createNotificationChannel(notificationChannel);
        } else if (isCovered) {
            this.notificationManager.deleteNotificationChannel(channelId);

            notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            setChannelMute(isMute, notificationChannel);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }

    }

    public void cancelAll() {
        NotificationManager nm = this.notificationManager;
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public void showNotification(Context context, PushChannel channelBean, int notifyId, PendingIntent contentIntent,
                                 String msgTitle, String msgContent, String title, String content, int style, String headerUrl, String voice) {
        String finalMsgTitle;
        String finalMsgContent;
        Uri soundUri = getSoundUri(context, voice);

        // If either template is empty, the raw msgTitle and msgContent are used and the standard
        // path always follows, even for styles 1 and 2.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            finalMsgTitle = msgTitle;
            finalMsgContent = msgContent;
        } else {
            String finalNameText = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty stored token replaces the decoded default as the text put in for
            // placeholderName.
            String nickName = AppConfigManager.getInstance().getStoredToken();
            if (!TextUtils.isEmpty(nickName)) {
                finalNameText = nickName;
            }

            String finalWxText = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();

            String tmpTitle = title;
            if (title.contains(placeholderName)) {
                tmpTitle = title.replace(placeholderName, finalNameText);
            }
            if (tmpTitle.contains(placeholderAccount)) {
                tmpTitle = tmpTitle.replace(placeholderAccount, finalWxText);
            }
            finalMsgTitle = tmpTitle;

            String tmpContent = content;
            if (content.contains(placeholderName)) {
                tmpContent = content.replace(placeholderName, finalNameText);
            }
            if (tmpContent.contains(placeholderAccount)) {
                tmpContent = tmpContent.replace(placeholderAccount, finalWxText);
            }
            finalMsgContent = tmpContent;

            // Only styles 1 and 2 with filled templates take the custom layout. Style 3 and any
            // other value fall through to the standard builder below.
            if (style == styleOne || style == styleTwo) {
                showCustomNotification(context, channelBean, notifyId, contentIntent, finalMsgTitle, finalMsgContent, style, headerUrl, soundUri);
                return;
            }

        }

        Notification.Builder builder = createNotificationBuilder(context, contentIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(finalMsgTitle));
        builder.setContentText(Html.fromHtml(finalMsgContent));
        // Style 3 is the only style posted without the app icon as large icon.
        if (style != styleThree) {
            builder.setLargeIcon(
                    BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        NotificationManager nm = (NotificationManager) context.
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelBean, soundUri, builder, nm);
        Notification notification = builder.build();

        // Device type 5 also gets FLAG_ONGOING_EVENT. Other devices get auto-cancel only.
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        nm.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(nm,notifyId,notification);
    }

    private void showCustomNotification(Context context, PushChannel channelBean, int notifyId, PendingIntent contentIntent,
                                        String title, String content, int style, String headerUrl, Uri soundUri) {
        // The custom layout shows the header image on one side only: style 2 on the left, style 1
        // on the right, and neither for any other value. In that last case headerViewId stays 0,
        // so posting is immediate.
        RemoteViews customLayout = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        customLayout.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        customLayout.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        int headerViewId = 0;
        if (style == 2) {
            headerViewId = R.id.iv_left;
            customLayout.setViewVisibility(R.id.iv_left, View.VISIBLE);
            customLayout.setViewVisibility(R.id.iv_right, View.GONE);
        } else if (style == 1) {
            headerViewId = R.id.iv_right;
            customLayout.setViewVisibility(R.id.iv_left, View.GONE);
            customLayout.setViewVisibility(R.id.iv_right, View.VISIBLE);
        } else {

            customLayout.setViewVisibility(R.id.iv_left, View.GONE);
            customLayout.setViewVisibility(R.id.iv_right, View.GONE);
        }

        // Colors are overridden only when isLightTheme is true, meaning the platform's default
        // text color is far from black. Any exception from inflating the default layout is printed
        // and swallowed, and the layout's own colors are kept.
        try {
            boolean isLightTheme = isLightTheme(context);
            if (isLightTheme) {
                customLayout.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                customLayout.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createNotificationBuilder(context, contentIntent, soundUri);
        builder.setContent(customLayout);

        NotificationManager nm = (NotificationManager) context.
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelBean, soundUri, builder, nm);

        Notification notification = builder.build();

        // Custom notifications are always flagged ongoing, whatever the device type.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // The header icon is loaded asynchronously and the notification is posted afterwards
        if (headerViewId != 0 && !TextUtils.isEmpty(headerUrl)) {
            // IconLoadTask receives the manager, id and built notification so it can post once the
            // image is set. Without a header view or URL, the notification is posted here at once,
            // and a null manager means nothing is posted.
            MainThreadExecutor.execute(new IconLoadTask(this, context, headerUrl, nm, notifyId, notification, customLayout, headerViewId));
        } else if (nm != null) {
            nm.notify(notifyId, notification);

            PushAutoTrackHelper.onNotify(nm,notifyId,notification);
        }
    }

    // Breadth-first search for the last non-white text color in the layout
    private int findTextColor(ViewGroup root) {
        // Returns 0 when no TextView qualifies. Later matches overwrite earlier ones, so the last
        // one in breadth-first order wins. The -1 compared against is opaque white, 0xFFFFFFFF.
        int currentTextColor = 0;
        LinkedList<ViewGroup> group = new LinkedList<>();
        group.add(root);
        while (group.size() > 0) {
            ViewGroup viewGroup = group.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    group.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                        currentTextColor = ((TextView) viewGroup.getChildAt(i))
                                .getCurrentTextColor();
                    }
                }
            }
            // Removes the head taken by getFirst, so the queue shrinks by one on each pass.
            group.remove(viewGroup);
        }
        return currentTextColor;
    }

    private Notification.Builder createNotificationBuilder(Context context, PendingIntent contentIntent,Uri soundUri ) {
        int smallIconId;
        // Known vendor devices get the regular small icon. All others get the white variant.
        if (DeviceUtils.isKnownVendorDevice()) {
            smallIconId = R.drawable.business_app_icon_small;
        } else {
            smallIconId = R.drawable.business_app_icon_small_white;
        }
        // PRIORITY_MAX and the sound affect only pre-O devices. From API 26 the channel set by
        // attachChannel controls importance and sound.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIconId)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    private int getDefaultTextColor(Context context) {
        // Builds an empty notification only to learn which layout the platform uses for content.
        // From API 24 contentView is not filled automatically, so createContentView is used
        // instead.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews remoteViews;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = builder.createContentView();
        } else {
            remoteViews = notification.contentView;
        }
        int layoutId = remoteViews.getLayoutId();
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // The standard title view gives the color directly. Otherwise findTextColor scans the
        // inflated tree.
        if (root.findViewById(android.R.id.title) != null) {
            return ((TextView) root.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(root);
        }
    }

    private Uri getSoundUri(Context context, String arriveVoice) {
        Uri soundUri = null;
        // voice must not be null, because equals is called on it. An unmatched name returns null,
        // which leaves the builder with no sound and makes setChannelSound a no-op.
        if (arriveVoice.equals(voiceIphone)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (arriveVoice.equals(voiceGold)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    private boolean isLightTheme(Context context) {
        int defaultColor = getDefaultTextColor(context);
        int blackColor = Color.BLACK;
        boolean isColorSimilar = isColorSimilar(blackColor, defaultColor);
        return !isColorSimilar;
    }

    // Compares the Euclidean RGB distance of two colors against a threshold
    private boolean isColorSimilar(int color1, int color2) {
        int threshold = 180;
        // Alpha is forced to opaque so only the RGB channels count. For example, black against
        // white gives sqrt(3 × 255²) ≈ 441.7, which is not similar, so isLightTheme is true.
        // Against 0x444444 it gives sqrt(3 × 68²) ≈ 117.8, which is below 180, so the colors are
        // similar and the theme is not light.
        int alpha1 = 0xff000000 | color1;
        int alpha2 = 0xff000000 | color2;
        int diffRed = Color.red(alpha1) - Color.red(alpha2);
        int diffGreen = Color.green(alpha1) - Color.green(alpha2);
        int diffBlue = Color.blue(alpha1) - Color.blue(alpha2);
        double distance = Math.sqrt((double) (diffRed * diffRed + diffGreen * diffGreen + diffBlue * diffBlue));
        return distance < threshold;
    }

    private void attachChannel(PushChannel channelBean, Uri soundUri, Notification.Builder builder, NotificationManager nm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelBean.channelId;
            String channelName = channelBean.channelName;
            // A new HIGH-importance channel object is sent on every post. If the id already
            // exists, the platform keeps the existing channel's importance and sound and updates
            // only its name.
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            nm.createNotificationChannel(channel);
            builder.setChannelId(channelBean.channelId);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION);
            AudioAttributes audioAttributes = audioAttributesBuilder.build();
            channel.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * Muting clears the sound, lights and vibration. Unmuted channels get the system default
     * notification sound with lights and vibration on. Both cases set an empty vibration pattern.
     */
    private void setChannelMute(boolean isMute, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isMute) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!isMute);
            channel.enableVibration(!isMute);
        }
    }

    /**
     * On API 26+ the channel is first created or replaced according to isCovered and isMute, then
     * bound to the builder. The post uses the cached manager and is reported to
     * PushAutoTrackHelper with its tag.
     */
    public void notifyWithTag(String tag, int notifyId, PushChannel channelBean, Notification.Builder builder, boolean isCovered, boolean isMute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateChannel(channelBean, isCovered, isMute);

            builder.setChannelId(channelBean.channelId);
        }
        NotificationManager nm = this.notificationManager;
        Notification notification = builder.build();
        nm.notify(tag, notifyId, notification);
        PushAutoTrackHelper.onNotify(nm,tag,notifyId,notification);
    }

    public void notifyStepCounter(int notifyId, PushChannel channelBean, Notification.Builder builder, boolean isCovered, boolean isMute) {
        // A null tag makes the post behave like an untagged notify with the same id.
        notifyWithTag(null, notifyId, channelBean, builder, isCovered, isMute);

    }
}
