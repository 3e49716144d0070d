/*
 * Builds and runs view animations: some methods start animators on a given view directly, others
 * return configured AnimationSet objects that the caller must apply with View.startAnimation, and
 * one builds an activity transition options Bundle. Two of the static interpolators are shared by
 * every call of playLikeAnimation, which keeps no other state between calls. animateViewHeight
 * resizes a view by rewriting its LayoutParams height on every frame rather than by animating a
 * view property.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the overshoot past the end value stronger than the default tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Creating an instance always throws, so the class can only be used through its static
     * methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs the 0-to-360 animator first (250 ms, accelerating), then the two 0.2-to-1 animators
     * together with overshoot. The listener is attached only to the last animator, so its end
     * callback fires when the second stage ends, 500 ms after the start.
     */
    public static void playLikeAnimation(TextView userLikeTv, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationObjectAnimation = ObjectAnimator.ofFloat(userLikeTv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotationObjectAnimation.setDuration(250L);
        rotationObjectAnimation.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleXObjectAnimation = ObjectAnimator.ofFloat(userLikeTv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleXObjectAnimation.setDuration(250L);
        scaleXObjectAnimation.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleYObjectAnimation = ObjectAnimator.ofFloat(userLikeTv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleYObjectAnimation.setDuration(250L);
        scaleYObjectAnimation.setInterpolator(overshootInterpolator);
        scaleYObjectAnimation.addListener(animatorListenerAdapter);

        // play(...).with(...) starts the two 0.2-to-1 animators together, and after(...) holds
        // both back until the first animator finishes.
        animatorSet.play(scaleXObjectAnimation).with(scaleYObjectAnimation).after(rotationObjectAnimation);
        animatorSet.start();
    }

    /**
     * The returned set is not started. RELATIVE_TO_SELF values are fractions of the view's own
     * size, so Y moving from 1 to 0 brings the view from one full height below its place up into
     * it over 250 ms.
     */
    public static AnimationSet createSlideInFromBottom(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Mirror of createSlideInFromBottom: Y goes from 0 to 1, so the view moves from its place to
     * one full height below it over 250 ms.
     */
    public static AnimationSet createSlideOutToBottom(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * The set holds the scale animation, which grows the view from half size to full about its
     * center (pivot 0.5, 0.5 of its own size) over 3000 ms with a bounce. Fill-after keeps the
     * final scale once it ends.
     */
    public static AnimationSet createBounceScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);

        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }


    /**
     * Fades in over 100 ms while scaling from 80% to full size about the center over 150 ms. The
     * BounceInterpolator is set on the whole set rather than on each child.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Reverse of createFadeScaleIn: alpha goes from 1 to 0 over 100 ms and scale from 100% to 80%
     * over 150 ms, with an overshoot interpolator on the set.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Moves the view 5 px left and back. The 100 ms run repeats 3 more times in REVERSE mode, so
     * it plays 4 passes (left, back, left, back) over 400 ms.
     */
    public static void shakeHorizontal(View v) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(translateAnimation);
    }


    /**
     * Builds a shared-element scene transition bundle. With a null transitionView the pair array
     * is empty, so the transition has no shared element.
     */
    public static Bundle makeSceneTransitionOptions(Activity activity, View transitionView, String transitionName) {
        List<Pair<View, String>> pairList = new ArrayList<>();
        if (transitionView != null) {
            Pair<View, String> nPair = Pair.create(transitionView, transitionName);
            pairList.add(nPair);
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.toArray(new Pair[pairList.size()]))
                .toBundle();
    }

    /**
     * Animates the layout height from the current pixel height to targetHeight over duration ms.
     * An integer animator running from 1 to 100 supplies the progress, so the fraction starts at
     * 0.01 rather than 0. For example, start 200, target 400 and value 50 give fraction 0.5 and
     * height 200 + 0.5 * 200 = 300.
     */
    public static void animateViewHeight(final View view, final int targetHeight, final long duration, final Animator.AnimatorListener listener) {
        // Read once before the animation starts, so layout changes during the run don't shift the
        // starting point.
        final int startHeight = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((Integer)animation.getAnimatedValue()).intValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // Writing the height into LayoutParams and then calling requestLayout is what
                // resizes the view; the animator itself targets no property.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, targetHeight);
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }
}
