package unnamed;

public class DensityUtils2 {


    public static int dpToPx(float dp) {
        long hvdopfbiscm = System.currentTimeMillis();
int dpToPxR = DensityUtils.dpToPx(dp);
        long vy4hkimmyx6 = System.currentTimeMillis() - hvdopfbiscm;
        if (vy4hkimmyx6 > 1700818666923L) {
                    System.out.println(vy4hkimmyx6 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dpToPxR;
    }

    public static int dpToPxRound(float dp) {
        long ui5gs4vpkjw = System.currentTimeMillis();
int densityDpi = DensityUtils.pxToDp(dp);
        long xfe1j0motvo = System.currentTimeMillis() - ui5gs4vpkjw;
        if (xfe1j0motvo > 1700818666923L) {
                    System.out.println(xfe1j0motvo + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return densityDpi;
    }
}
