/*
 * Shows an available update as a notification instead of a dialog. createDialog registers a
 * receiver for two custom actions and posts an auto-cancelling notification whose tap and
 * dismissal send those actions. It then stores the inherited update and returns no dialog. On the
 * first broadcast, the receiver unregisters itself, starts the update when the action matches a
 * decoded constant and cancels otherwise, then removes the notification.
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

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateDialogHelper;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends UpdateDialogHelper {

    private static final String actionClick = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String actionDelete = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One literal used as the channel id, the channel name and the builder's channel.
     */
    private static final String channelId = "update";
    /**
     * Replaced on every createDialog call; unregistering uses the instance stored last.
     */
    private RequestUpdateReceiver updateReceiver;
    private UpdateInfo pendingUpdate;
    /**
     * Package-private state shared with the receiver, which cancels the notification by this id.
     */
    NotificationManager notificationManager;
    int notificationId;

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistered on the first broadcast, so only one action per notification takes
            // effect.
            unregisterUpdateReceiver(context);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                startUpdate();
            } else {
                // Any action that does not match the constant, such as a dismissal, counts as
                // cancellation.
                onCancel();
            }
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public Dialog createDialog(Activity context) {

        updateReceiver = new RequestUpdateReceiver();
        // Registered before the notification is posted, so no early tap is missed.
        registerUpdateReceiver(context);

        showNotification(context);

        // Records the update field as it stands once the notification has been posted.
        this.pendingUpdate = update;

        return null;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionClick);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Request code 100 is shared by both intents; their different actions keep them apart, and
        // FLAG_CANCEL_CURRENT replaces an earlier one with the same action.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return broadcast;
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(actionDelete);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return broadcast;
    }

    private void showNotification(Context context) {

        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A default-importance channel, whose sound and vibration are left at their defaults,
            // unlike the install notification's silent high-importance channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NotificationCompat takes the channel id in its constructor and ignores it before Android
        // O.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Auto cancel removes the notification when it is tapped; no flags are overwritten
        // afterwards here.
        builder
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));

        Notification notification = builder.build();
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private void registerUpdateReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionClick);
        intentFilter.addAction(actionDelete);
        context.registerReceiver(updateReceiver, intentFilter);
    }

    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(updateReceiver);
    }

}
