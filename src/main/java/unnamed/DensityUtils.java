/*
 * Converts between dp and pixel units using the system display density, which is read once when
 * the class loads.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {

    /**
     * Stays 1.0 if the system resources are unavailable, and then both conversions treat dp and px
     * as equal.
     */
    private static float density = 1.0f;

    static {
        final Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(final float dp) {
        long time1 = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds to nearest for non-negative values; for example 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        int result = (int) (dp * density + 0.5f);
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818667091L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int pxToDp(final float pxValue) {
        long time1 = System.currentTimeMillis();
        // Uses the same rounding in reverse; for example 28 px at density 2.75 is about 10.18,
        // plus 0.5, which casts to 10.
        int result = (int) (pxValue / density + 0.5f);
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818667091L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
