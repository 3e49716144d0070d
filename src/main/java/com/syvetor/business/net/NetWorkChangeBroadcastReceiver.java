/*
 * On each broadcast, reads the active network from the ConnectivityManager and posts a MessageType
 * on the default EventBus: code 1 when there is no network or it is unavailable, and code 0
 * otherwise. It reports the broadcast to the Sensors Data push tracker before doing this.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.MessageType;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {     //没有网络
            EventBus.getDefault().post(new MessageType(1));
        } else {
            EventBus.getDefault().post(new MessageType(0));
        }
    }
}
