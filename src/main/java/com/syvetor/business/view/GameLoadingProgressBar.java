/*
 * Animated loading bar for a game screen. It combines a repeating shimmer on one view with a
 * one-shot sweep of a mask view, while a short tip text rotates underneath. The sweep takes as
 * long as the previous recorded load, which is read from MMKV with a 10-second default.
 * stopLoading writes the newly measured load time back to MMKV. Everything starts in
 * onFinishInflate, so the bar begins animating when it is inflated from XML.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.TaskRunner;

public class GameLoadingProgressBar extends FrameLayout {
    /**
     * Fallback sweep duration in milliseconds when nothing has been stored yet or MMKV is
     * unavailable.
     */
    private final long durationMs = 10000;
    private View contentView;
    private View maskView;
    private TextView loadingText;
    private TranslateAnimation loopAnimation;
    private TranslateAnimation progressAnimation;
    private String defaultText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Zero until the progress sweep starts; saveLoadingDuration ignores a zero or negative value.
     */
    private long startTime;
    private List<String> tips = new ArrayList<>();
    private Runnable tipTask;
    /**
     * Index of the next tip; advanceTip wraps it back to 0 past the last entry.
     */
    private int tipIndex = 0;
    /**
     * Gates rescheduling of the tip task; clearing it lets any already-queued run finish once
     * without posting another.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public GameLoadingProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateViews();
    }

    /**
     * Returns the stored duration if MMKV is available, else durationMs.
     */
    private long getSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();

        if (mmkv != null) {
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), durationMs);

            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + duration;

            return duration;
        }

        return durationMs;
    }

    private void inflateViews() {
        View viewContent = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);

        contentView = viewContent.findViewById(R.id.progress_content_v);
        maskView = viewContent.findViewById(R.id.progress_content_mask_v);
        loadingText = viewContent.findViewById(R.id.loading_tv);

        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void advanceTip() {
        // With four tips, the index runs 0, 1, 2, 3, then wraps to 0 on the fifth call.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});

        loadingText.setText(tips.get(tipIndex));
        tipIndex += 1;

        // Reposts itself every 500 ms only while running is set.
        if (running.get()) {
            TaskRunner.runInUiThreadDelayed(tipTask, 500);
        }
    }

    private void saveLoadingDuration() {
        long now = System.currentTimeMillis();

        long duration = (now - startTime);

        // Loads shorter than 2 seconds, or a stop before the sweep ever started, are not recorded.
        // For example, stopping 6500 ms after the start stores 6500, and the next sweep lasts 6.5
        // seconds.
        if (duration < 2000 || startTime <= 0) {
            return;
        }

        //保存一份到 mmkv 中
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + duration;

            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    private void startLoopAnimation() {
        if (loopAnimation == null) {
            //平移动画
            loopAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            loopAnimation.setRepeatCount(Animation.INFINITE);
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }

        contentView.startAnimation(loopAnimation);
    }

    private void startProgressAnimation() {
        if (progressAnimation == null) {
            // Slides the mask by its full width once and holds the end position because of
            // fill-after, so the mask stays moved when the sweep completes.
            progressAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            progressAnimation.setRepeatCount(0);
            progressAnimation.setFillAfter(true);
            progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The duration is read only when the animation is first created; later stored values
            // apply to new instances.
            progressAnimation.setDuration(getSavedDuration());
        }

        maskView.startAnimation(progressAnimation);

        // The timer starts with the sweep, so the saved duration measures from this point.
        startTime = System.currentTimeMillis();
    }

    private void startTipRotation() {
        if (tipTask == null) {
            tipTask = () -> {
                advanceTip();
            };
        }

        // The flag is set before the first run so that advanceTip reposts itself.
        running.set(true);

        TaskRunner.runInUiThread(tipTask);
    }

    private void stopTipRotation() {
        running.set(false);
    }

    public void stopLoading() {
        // The duration is saved before the animations are cleared, and tip rotation stops last.
        StringDecoder.decode(new byte[]{}, new byte[]{});

        saveLoadingDuration();
        contentView.clearAnimation();
        maskView.clearAnimation();
        stopTipRotation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        startLoopAnimation();
        startProgressAnimation();
        startTipRotation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Hiding clears both animations and stops tips but does not save a duration, and nothing
        // here restarts them when the view becomes visible again.
        if (visibility == GONE || visibility == INVISIBLE) {
            contentView.clearAnimation();
            maskView.clearAnimation();
            stopTipRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stopping rotation on detach prevents the tip task from reposting after the view leaves
        // the window.
        stopTipRotation();
    }
}
