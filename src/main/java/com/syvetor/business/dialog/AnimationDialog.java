/*
 * Chooses an animation for showing and closing a dialog that fills the window. The constructor
 * builds an enter and an exit animation and attaches the exit listener before onCreate runs.
 * onCreate inflates the subclass layout and finds the content container; a tap on the bare
 * container cancels the dialog when both cancel flags allow it. Cancel is routed to dismiss, so a
 * cancel also animates out, and the real dismissal runs only when the exit animation ends.
 * Subclasses supply the layout and an init hook that runs once the views exist.
 */
package com.syvetor.business.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AnimationHelper;

public abstract class AnimationDialog extends AppCompatDialog {

    /**
     * Mirrors the value given to setCancelable; the container click handler reads it because that
     * handler decides cancellation itself.
     */
    protected boolean mOnCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;
    /**
     * Assigned in onCreate to the window's content container; while it is still null, both
     * animations are skipped.
     */
    protected ViewGroup mDialogView;
    /**
     * Built once in the constructor and reused for every show and dismiss of this instance.
     */
    @Nullable
    private AnimationSet mAnimIn;
    @Nullable
    private AnimationSet mAnimOut;

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.common_animation_dialog);
    }

    /**
     * The overridable animation factories are called from this constructor, so a subclass override
     * runs before any subclass field has been assigned.
     */
    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAnimIn = getInAnimation();
        mAnimOut = getOutAnimation();
        initAnimListener();
    }

    protected abstract int getLayoutResource();

    protected abstract void init();


    /**
     * The non-animated platform dismissal; the exit-animation listener and both fallback paths end
     * here.
     */
    protected void callDismiss() {
        super.dismiss();
    }

    /**
     * Every dismiss, including the one that cancel triggers, goes through the animated path.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    public void dismissNoAnimation() {
        callDismiss();
    }


    /**
     * Closes at once when dismiss comes before onCreate has set the container, or when no exit
     * animation exists.
     */
    private void dismissWithAnimation() {
        if (mDialogView != null) {
            if (mAnimOut != null) {
                // the real dismiss happens when the out animation ends
                mDialogView.startAnimation(mAnimOut);
            } else {
                callDismiss();
            }
        } else {
            callDismiss();
        }
    }


    /**
     * Returning null from either factory turns that animation off, and the dialog then appears or
     * closes instantly.
     */
    @Nullable
    protected AnimationSet getInAnimation() {
        return AnimationHelper.createFadeScaleIn(getContext());
    }

    @Nullable
    protected AnimationSet getOutAnimation() {
        return AnimationHelper.createFadeScaleOut(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the content container is looked up, so the container already
        // holds the subclass views when its children are made clickable.
        setContentView(getLayoutResource());
        if (getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // -1 is MATCH_PARENT for width and height, so the window covers the screen and taps
            // beside the content land on the container.
            getWindow().setLayout(-1, -1);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
            mDialogView.setPadding(0, 0, 0, 0);

            // children swallow clicks so only taps outside the content reach the container
            for (int i = 0; i < mDialogView.getChildCount(); i++) {
                View view = mDialogView.getChildAt(i);
                view.setClickable(true);
            }
            mDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Both flags must be true; setCancelable(false) also clears the outside flag,
                    // so a dialog that cannot be cancelled ignores these taps.
                    if (mOnCancelable && mCanceledOnTouchOutside) {
                        if (isShowing()) {
                            cancel();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        super.onCreate(savedInstanceState);
        // This call goes through the override below, which writes the same value back into the
        // field.
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // Makes cancel end in dismiss so that it animates out instead of closing at once.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        // init runs last, after the content view, the container and the listeners exist.
        init();
    }

    private void initAnimListener() {
        if (mAnimOut != null) {
            mAnimOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // post delays the dismissal until the animation callback has returned.
                    mDialogView.post(new Runnable() {
                        @Override
                        public void run() {
                            callDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation();
    }

    private void startWithAnimation() {
        // Skipped when onStart runs before the container is set or when no enter animation exists.
        if (mDialogView != null && mAnimIn != null) {
            mDialogView.startAnimation(mAnimIn);
        }
    }


    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mOnCancelable = cancelable;
        // Turning cancel off also turns off cancel by outside tap; turning cancel back on does not
        // restore it.
        if (!cancelable) {
            mCanceledOnTouchOutside = false;
        }

    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }


}
