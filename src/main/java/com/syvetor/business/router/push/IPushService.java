package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's service (ARouter provider). No module of this program registers one;
 * ServiceRouter.getPushService() then hands out its own do-nothing service.
 */
public interface IPushService extends IProvider {

    void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content,
                          String titleNew, String contentNew, int msgStyle, String iconUrl, String arriveVoice);

    /** Sets the push SDK up for the application (before register). */
    void configure(Application context);

    void register(Application context);

    void start();

    void stop();

    /** Handles (reports) the scheme/extras a push message carried. */
    void handlePushInfo(String pushInfo);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void clear();

    String getPushId();
}
