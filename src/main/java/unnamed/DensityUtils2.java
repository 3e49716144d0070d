/*
 * Offers static dp conversions by forwarding each argument to the matching DensityUtils method and
 * returning that method's int result unchanged.
 */
package unnamed;

public class DensityUtils2 {


    public static int dpToPx(float dp) {
        long start = System.currentTimeMillis();
int dpToPxR = DensityUtils.dpToPx(dp);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dpToPxR;
    }

    public static int dpToPxRound(float dp) {
        long start = System.currentTimeMillis();
// Returns whatever DensityUtils.pxToDp gives for the argument.
int densityDpi = DensityUtils.pxToDp(dp);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return densityDpi;
    }
}
