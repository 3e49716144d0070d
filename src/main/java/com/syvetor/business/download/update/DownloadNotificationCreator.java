/*
 * Shows download progress for the update library as a system notification instead of on-screen UI.
 * createView returns a listener that posts the notification when it is built and raises its
 * progress bar as bytes arrive. The listener removes the notification on error or on completion;
 * on completion it also asks the configured prompt creator to show its dialog over the top
 * activity. createDownloadConfig exposes the channel identifier and display name.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppHelper;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadProgressListener;
import unnamed.PresenterBase;
import unnamed.PushChannel;
import unnamed.UpdateInfo;

public class DownloadNotificationCreator extends PresenterBase {

    /**
     * Read by createDownloadConfig; both values are fixed when the class loads.
     */
    public static final String identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String displayName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static PushChannel createDownloadConfig() {
        return new PushChannel(identifier, displayName);
    }

    private class DownloadProgressNotifier implements DownloadProgressListener {

        NotificationManager notificationManager;

        /**
         * Kept so each progress update is rebuilt with the same title, icon and channel settings.
         */
        Notification.Builder builder;

        /**
         * Chosen at random for each listener, so separate downloads do not replace each other's
         * notification.
         */
        int notificationId;

        /**
         * Last whole percentage shown, starting at 0.
         */
        int progress;

        DownloadProgressNotifier(Activity context) {

            // The manager is looked up once and used for every later notify and cancel.
            notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            builder = new Notification.Builder(context);
            int deviceType = DeviceUtils.getDeviceType();
            // The icon choice depends only on whether the device vendor is recognised.
            int iconRes = DeviceUtils.isKnownVendorDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // A zero vibration, empty lights and a null sound keep the repeated progress updates
            // quiet.
            Notification.Builder defaults = builder.setDefaults(8)
                    .setContentTitle(AppHelper.getAppName(context, context.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(iconRes)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0L})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // From Android O a channel is required, and the channel's sound and vibration settings
            // are the ones that apply, so they are cleared there too.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(notificationChannel);
                defaults.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The flags assigned below replace every flag the builder set.
            Notification notification = builder.build();
            // device type 5 gets an ongoing notification
            if(deviceType == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // Unlike other random ids in this code, this one must stay the same for the whole
            // download, because every update and the final cancel use it.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onDownloadProgress(long downloaded, long total) {

            // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; float math avoids integer
            // division, which would give 0 until the download ends.
            int p = (int) (downloaded * 1f / total * 100);
            // refresh the notification only when the whole percentage grows
            if (progress < p) {
                progress = p;
                // Determinate bar with a maximum of 100, matching the percentage scale.
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }

        }

        @Override
        public void onDownloadError(Throwable error) {
            // Removes the notification only; nothing here retries the download.
            notificationManager.cancel(notificationId);
        }

        @Override
        public void onDownloadComplete(File file) {

            notificationManager.cancel(notificationId);

            // The prompt attaches to whichever activity is on top when the download completes, not
            // to the activity passed to createView.
            Activity act = ActivityUtils.getTopActivity();
            DownloadNotificationCreator.this.config
                    .getPromptCreator()
                    .createDialog(act);
        }

        @Override
        public void onDownloadStart() {
            // Posts again under the same id, replacing the notification that the constructor
            // posted.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }

    @Override
    public DownloadProgressListener createView(UpdateInfo updateInfo, Activity context) {
        return new DownloadProgressNotifier(context);
    }

}
