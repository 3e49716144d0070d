/*
 * Runs once to fetch the icon at url with Glide as a bitmap, asynchronously. Whether the load
 * succeeds or fails, control ends in post(), which shows the notification through the
 * NotificationManager and reports it to the push auto-track helper. On success the bitmap is
 * written into remoteViews before posting, so the posted notification shows the icon only if it
 * uses that same RemoteViews. The helper field is stored but not read here.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Loads a custom notification's header icon (NotificationHelper.showCustomNotification), puts it into
 * the notification's view and then posts the notification; if the icon cannot be loaded the
 * notification is posted without it.
 */
public class IconLoadTask implements Runnable {

    private final NotificationHelper helper;
    private final Context context;
    private final String url;
    private final NotificationManager notificationManager;
    private final int notifyId;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int viewId;

    public IconLoadTask(NotificationHelper helper, Context context, String url, NotificationManager notificationManager,
                        int notifyId, Notification notification, RemoteViews remoteViews, int viewId) {
        this.helper = helper;
        // Glide.with on the application context ties the request to the application's lifetime,
        // not to any activity's.
        this.context = context.getApplicationContext();
        this.url = url;
        this.notificationManager = notificationManager;
        this.notifyId = notifyId;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap must be set before post(); a notification posted first would appear
                // without the icon.
                remoteViews.setImageViewBitmap(viewId, resource);
                post();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                post();
            }

            // Left empty: nothing here keeps a reference to the bitmap apart from the RemoteViews
            // it was handed to.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void post() {
        // With a null manager nothing is posted and nothing is tracked, on both the success and
        // the failure path.
        if (notificationManager != null) {
            notificationManager.notify(notifyId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
        }
    }
}
