/*
 * Replaces the install prompt dialog with a notification. createDialog registers a receiver for
 * two custom actions, posts a notification whose tap and dismissal send those actions, and returns
 * no dialog. On a broadcast, the receiver unregisters itself, installs when the action matches a
 * decoded constant and cancels otherwise, then removes the notification. The receiver, manager and
 * notification id are instance fields shared between createDialog and the receiver, so each
 * broadcast acts on the most recent call's values.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppHelper;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateInstaller;

public class NotificationInstallCreator extends UpdateInstaller {

    /**
     * The channel id and name are used only on Android O and newer.
     */
    private static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both actions are added to one filter and are sent by the notification's content intent and
     * delete intent.
     */
    private static final String actionClick = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String actionDelete = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced on every createDialog call; unregistering uses whichever instance is stored last.
     */
    private RequestInstallReceiver installReceiver;
    private NotificationManager notificationManager;
    private int notificationId;

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering on the first broadcast means a second action for the same notification
            // is not received.
            unregisterInstallReceiver(context);
            // Any action that does not match this constant counts as cancellation.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                install();
            } else {
                onCancel();
            }
            // The notification is removed whichever branch ran.
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public Dialog createDialog(Activity context) {

        // The receiver is registered before the notification is posted, so a tap made right after
        // posting is not missed.
        installReceiver = new RequestInstallReceiver();
        registerInstallReceiver(context);

        showNotification(context);

        // No dialog is created; the user answers through the notification instead.
        return null;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionClick);
        // Both intents use request code 100 but differ by action, so each gets its own
        // PendingIntent; FLAG_CANCEL_CURRENT drops an earlier one with the same action.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return broadcast;
    }

    private PendingIntent createDismissIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionDelete);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return broadcast;
    }

    private void showNotification(Context context) {

        // Stored in a field because the receiver cancels the notification through it later.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Notification.Builder builder = new Notification.Builder(context);
        int deviceType = DeviceUtils.getDeviceType();
        int iconRes = DeviceUtils.isKnownVendorDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // The delete intent fires when the user clears the notification and the content intent
        // fires when it is tapped.
        Notification.Builder defaults = builder.setDefaults(8)
                .setContentTitle(AppHelper.getAppName(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(iconRes)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0L})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDismissIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High-importance channel with its sound and vibration cleared.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(notificationChannel);
            defaults.setChannelId(channelId);
        }
        // The flags assigned below replace every flag the builder set.
        Notification notification = defaults.build();
        // device type 5 gets an ongoing notification
        if (deviceType == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Stored so the receiver can cancel this exact notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private void registerInstallReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionClick);
        intentFilter.addAction(actionDelete);
        context.registerReceiver(installReceiver, intentFilter);
    }

    private void unregisterInstallReceiver(Context context) {
        context.unregisterReceiver(installReceiver);
    }

}
