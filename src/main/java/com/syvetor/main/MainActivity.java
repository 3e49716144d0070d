package com.syvetor.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GamePage;
import unnamed.ListEventSubscriber;
import unnamed.MainActivityEvent;
import unnamed.SettingsEventSubscriber;
import unnamed.UpdateEventSubscriber;
import unnamed.UploadResult;

/**
 * The main screen, opened by LaunchActivity when the launch is done: it shows the game page (GamePage) and
 * hands it the back key. It takes the push/deep-link scheme LaunchActivity passes on (String extra) and opens
 * it, and listens on EventBus for the events unnamed.SubscriberIndex lists for it.
 */
public class MainActivity extends AppCompatActivity {

    /** Key of the scheme extra; the same (hidden) key LaunchActivity puts it under. */
    public static final String EXTRA_SCHEME = StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new GamePage()).commit();
        }
        EventBus.getDefault().register(this);
        openScheme(getIntent().getStringExtra(EXTRA_SCHEME));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        GamePage page = (GamePage) getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (page == null || !page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void openScheme(String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(target)).navigation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsEvent(SettingsEventSubscriber event) {
        // SubscriberIndex lists MainActivity as this event's subscriber; the event has no fields and nothing posts it
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateEvent(UpdateEventSubscriber event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(ListEventSubscriber event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityEvent(MainActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(UploadResult event) {
        // posted by RewardAdManager once the launch-time eCPM upload is done
    }
}
