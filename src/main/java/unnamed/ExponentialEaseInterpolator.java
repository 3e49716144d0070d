/*
 * Eases an animation along an exponential curve. Input times 8 follows linear-minus-decay below 1
 * and an exponential approach to 1 above it, and both branches give 1/e at the join. normalizer
 * rescales so input 0 maps to 0 and input 1 maps to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 自定义插值器
 */
public class ExponentialEaseInterpolator implements Interpolator {

    private final static float SCALE_FACTOR = 8;
    private final static float normalizer = 1 / applyCurve(1);
    private static final float offset = 1 - normalizer * applyCurve(1);

    private static float applyCurve(float v) {
        if (v * SCALE_FACTOR < 1) {
            return  v * SCALE_FACTOR - (1 - (float) Math.exp(-v * SCALE_FACTOR));
        } else {
            return (1 - (float) Math.exp(-(v * SCALE_FACTOR - 1))) * 0.63212055F + 0.36787945F;
        }
    }

    @Override
    public float getInterpolation(float v) {
        float trans = normalizer * applyCurve(v);
        return trans > 0 ? trans + offset : trans;
    }
}
