/*
 * Static helpers for view animations. Some build view AnimationSets and return them unstarted for
 * the caller to start, while animateRotateScale, shakeView and animateViewHeight start their own
 * animations on the view passed in. makeSceneTransitionBundle packs a shared-element transition
 * into an options Bundle. The three static interpolators are shared by every call. Each method
 * reads the clock on entry and exit and prints the elapsed time with a decoded suffix only when it
 * exceeds a fixed constant.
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

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper2 {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 pushes further past the end value than the default overshoot does, and this one
     * instance drives both scale animators in animateRotateScale.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);


    /**
     * The constructor always throws, so the class is used only through its static methods.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs three 250 ms property animators on the view, each on a property named by a decoded
     * string. The first goes from 0 to 360, then the other two go from 0.2 to 1 together, so the
     * set lasts 500 ms. The listener is attached only to the last animator, so its callbacks cover
     * the second phase (250 ms to 500 ms), not the whole set.
     */
    public static void animateRotateScale(TextView textView1, AnimatorListenerAdapter listenerAdapter) {
        long timeInMethod = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView1, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        animator.setDuration(250);
        animator.setInterpolator(accelerateInterpolator);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView1,StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animator1.setDuration(250);
        animator1.setInterpolator(overshootInterpolator);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView1, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animator2.setDuration(250);
        animator2.setInterpolator(overshootInterpolator);
        animator2.addListener(listenerAdapter);

        // after(animator) holds animator1 and animator2 until the first animator ends, and
        // with(animator2) starts those two at the same moment.
        animatorSet.play(animator1).with(animator2).after(animator);

        animatorSet.start();
        long timeOutMethod = System.currentTimeMillis();

        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns an unstarted set that moves the view up from one full own height below its place (y
     * fraction 1) to its layout position (0) in 250 ms; the caller must start it, for example with
     * View.startAnimation.
     */
    public static AnimationSet slideInFromBottom(Context context) {
        long timeInMethod = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        Animation transAnimSlideInBottom = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
        );
        transAnimSlideInBottom.setDuration(250);
        animationSet.addAnimation(transAnimSlideInBottom);
        long timeOutMethod = System.currentTimeMillis();

        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return animationSet;
    }

    /**
     * Mirror of slideInFromBottom: y goes from 0 to 1 of the view's own height in 250 ms. No
     * fill-after is set, so the view is drawn back at its layout position once the animation ends.
     */
    public static AnimationSet slideOutToBottom(Context context) {
        long timeInMethod = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        Animation transAnimSlideOutBottom = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1
        );
        transAnimSlideOutBottom.setDuration(250);
        animationSet.addAnimation(transAnimSlideOutBottom);
        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }


    /**
     * Returns an unstarted set scaling both axes from 0.5 to 1.0 over 3000 ms, pivoting on the
     * view's centre (0.5, 0.5 of its own size), under a bounce interpolator.
     */
    public static AnimationSet createBounceScaleIn(Context context) {
        long timeInMethod = System.currentTimeMillis();

        AnimationSet mBoundInAnimation = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        // Fill-after keeps the full-size end state once the animation stops, and fill-before false
        // leaves the half-size start state unapplied before it begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);

        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        scaleAnimation.setInterpolator(bounceInterpolator);
        mBoundInAnimation.addAnimation(scaleAnimation);

        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mBoundInAnimation;
    }

    /**
     * Fades from transparent to opaque in 100 ms while scaling from 0.8 to 1.0 about the centre in
     * 150 ms, so opacity is complete 50 ms before the scale ends. The set carries a bounce
     * interpolator and is returned unstarted.
     */
    public static AnimationSet fadeScaleIn(Context context) {
        long timeInMethod = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation  = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Reverse of fadeScaleIn: opacity goes from 1 to 0 in 100 ms and scale from 1.0 to 0.8 about
     * the centre in 150 ms, under an overshoot interpolator with default tension. Returned
     * unstarted.
     */
    public static AnimationSet fadeScaleOut(Context context) {
        long timeInMethod = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation  = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Starts a horizontal shake on the view; this TranslateAnimation constructor takes absolute
     * pixel deltas, so the view moves from x 0 to -5.
     */
    public static void shakeView(View view) {
        long timeInMethod = System.currentTimeMillis();
        // 创建平移动画对象
        TranslateAnimation shakeAnim = new TranslateAnimation(0, -5, 0, 0);

        shakeAnim.setInterpolator(new OvershootInterpolator());

        // 设置动画时长
        shakeAnim.setDuration(100);

        // A repeat count of 3 gives four 100 ms plays, and REVERSE alternates their direction:
        // 0→-5, -5→0, 0→-5, -5→0. The shake lasts 400 ms and ends at the original position.
        shakeAnim.setRepeatCount(3); // 重复三次
        shakeAnim.setRepeatMode(Animation.REVERSE); // 重复模式为反向播放

        // 启动动画
        view.startAnimation(shakeAnim);
        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Builds a scene-transition options Bundle. A null sharedElement leaves the pair list empty,
     * so the transition has no shared element; otherwise the view is paired with transitionName as
     * given.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View sharedElement, String transitionName) {
        long timeInMethod = System.currentTimeMillis();
        List<Pair> pairs1 = new ArrayList<>();
        if (sharedElement != null) {
            Pair pair = Pair.create(sharedElement, transitionName);
            pairs1.add(pair);
        }

        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs1.toArray(new Pair[pairs1.size()]));

        Bundle bundle = optionsCompat.toBundle();

        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bundle;
    }

    /**
     * 修改视图高度
     *
     * @param targetView    目标视图
     * @param toHeight      目标高度
     * @param duration      动画时长
     * @param listener      动画监听器（可为null）
     */
    public static void animateViewHeight(final View targetView, final int toHeight, long duration, Animator.AnimatorListener listener) {
        long timeInMethod = System.currentTimeMillis();
        // The start height is read once, when the method is called; a view that has not been laid
        // out yet reports 0, so its animation grows from 0.
        final int fromHeight = targetView.getHeight(); // 当前高度

        // 创建属性动画，进度值 1..100
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        // Each frame maps the animated value 1..100 to a fraction from 0.01 to 1.0 and
        // interpolates between fromHeight and toHeight. For example, going from 200 to 400, the
        // value 50 gives fraction 0.5 and a height of 200 + 0.5 × 200 = 300; the last value, 100,
        // lands exactly on toHeight.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long timeInMethod = System.currentTimeMillis();
                float fraction = (int) animation.getAnimatedValue() / 100.0f;
                IntEvaluator intEvaluator = new IntEvaluator();

                // 更新视图高度
                targetView.getLayoutParams().height = intEvaluator.evaluate(fraction, fromHeight, toHeight);
                // Setting the layout params' height does not resize the view by itself;
                // requestLayout makes the view get measured and laid out again with the new
                // height.
                targetView.requestLayout();
                long timeOutMethod = System.currentTimeMillis();
                if(timeOutMethod-timeInMethod>1700818667239L)
                {
                    System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        if (listener != null) {
            animator.addListener(listener);
        }

        // setDuration returns the same animator, so the duration is already set when start runs.
        animator.setDuration(duration).start();
        long timeOutMethod = System.currentTimeMillis();
        if(timeOutMethod-timeInMethod>1700818667240L)
        {
            System.out.println(timeOutMethod-timeInMethod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
