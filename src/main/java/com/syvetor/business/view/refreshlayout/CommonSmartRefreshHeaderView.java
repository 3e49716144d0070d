/*
 * Drives a pull-to-refresh header for the SmartRefresh layout by inflating a Lottie animation and
 * a status label. While the user drags, the animation is scrubbed frame by frame, and once the
 * drag passes the trigger point it plays on its own. The layout calls onMoving on each drag step,
 * onStateChanged to set the label for the pull, release and refreshing states, and onFinish when
 * loading ends. The animationStarted flag is shared by onMoving and onFinish and keeps the
 * animation from being reloaded and restarted on every move event past the threshold.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    private LottieAnimationView animationView;
    /**
     * True while the animation plays on its own after the drag reached 100%, false while its
     * progress follows the finger.
     */
    private boolean animationStarted = false;
    private TextView statusText;
    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }
    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = (LottieAnimationView)findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = (TextView)findViewById(R.id.tv_status);
        // Failures while loading the animation are only printed to the stack trace.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Clears the label, stops playback, reloads the animation and resets the flag, so the next
        // pull starts by scrubbing from the beginning; the base class result is returned
        // unchanged.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{},new byte[]{
        }));
        animationStarted = false;

        return super.onFinish(refreshLayout, success);
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        // States other than the three listed keep whatever text the label already shows.
        switch (newState){
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            default:
                break;

        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Below the threshold the drag fraction becomes the frame position, e.g. percent 0.4 shows
        // the animation at 40%; if it had been playing, it is first cancelled and reloaded.
        if(percent < 1.0f){
            if(animationStarted) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{},new byte[]{
                }));
            }
            animationStarted = false;
            animationView.setProgress(percent);
        }else{
            // At or past 1.0 the animation is loaded and played only on the first such event: 1.2
            // starts it, 1.3 leaves it running, and dropping back to 0.8 cancels it and scrubs
            // again.
            if(!animationStarted){
                animationView.setAnimation(StringDecoder.decode(new byte[]{},new byte[]{
                }));
                animationView.playAnimation();
            }
            animationStarted = true;
        }
    }
}
