/*
 * Blurs a bitmap by passing it and the radius to the stack blur library's NativeBlurProcess, and
 * returns the bitmap that process produces.
 */
package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BlurHelper {
    public static Bitmap blur2(Bitmap blur, int radius) {
        Bitmap out = new NativeBlurProcess().blur(blur, radius);
        return out;
    }
}
