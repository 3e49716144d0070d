/*
 * Builds a GradientDrawable with the same radius on all four corners, either filled or outlined in
 * one color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class RoundedDrawables {

    public static GradientDrawable createRoundedBackground(int radius, int colorValue, boolean isSolidColor, int strokeWidth) {
        long time1 = System.currentTimeMillis();
        float mRadius = radius;
        //topLeftR, topLeftR, topRightR, topRightR, bottomRightR, bottomRightR, bottomLeftR, bottomLeftR;
        float[] corners = new float[8];
        // Each corner takes an x and a y radius, so radius 8 gives eight entries of 8f and
        // circular corners.
        corners[0] = mRadius;
        corners[1] = mRadius;
        corners[2] = mRadius;
        corners[3] = mRadius;
        corners[4] = mRadius;
        corners[5] = mRadius;
        corners[6] = mRadius;
        corners[7] = mRadius;
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setCornerRadii(corners);
        // Outline mode fills with 0, a fully transparent color, and draws only the stroke, while
        // fill mode sets stroke width 0 instead.
        mGradientDrawable.setColor(isSolidColor ? colorValue : 0);
        mGradientDrawable.setStroke(isSolidColor ? 0 : strokeWidth, colorValue);

        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818666519L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mGradientDrawable;
    }

}
