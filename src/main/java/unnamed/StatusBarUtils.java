/*
 * Static helpers for status bar and system bar styling: most calls forward their arguments
 * unchanged to StatusBarUtil, while the navigation bar height is read directly from the framework
 * resources. The methods hold no state of their own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    public static void setTransparentStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        StatusBarUtil.setTransparentStatusBar(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only to StatusBarUtil.makeStatusBarTransparent; no other window flag is set in this
     * method.
     */
    public static void setFullScreen(Activity activity) {
        long start = System.currentTimeMillis();
        StatusBarUtil.makeStatusBarTransparent(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        // The height in pixels is computed by StatusBarUtil from the given Resources alone.
        int height = StatusBarUtil.getStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getNavigationBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        // getIdentifier returns 0 when no dimen of this name exists, which yields 0 instead of a
        // lookup exception; otherwise a value of 48dp at density 2.0 comes back as 96 px.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static void adjustViewForStatusBar(Context context, View root) {
        long start = System.currentTimeMillis();
        // The placeholder handling for root is done entirely by StatusBarUtil with the given
        // context.
        StatusBarUtil.setStatusBarPlaceholder(context, root);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarPadding(@NonNull Activity activity, boolean lightIcons, int bgColorId, int alpha) {
        long start = System.currentTimeMillis();
        // The icon flag, colour resource id and alpha are forwarded unchanged to
        // StatusBarUtil.setStatusBarColor.
        StatusBarUtil.setStatusBarColor(activity, lightIcons, bgColorId, alpha);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        long start = System.currentTimeMillis();
        // The light flag is forwarded to StatusBarUtil.setStatusBarTransparent, which decides the
        // resulting appearance.
        StatusBarUtil.setStatusBarTransparent(activity, light);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarTranslucent(Window window) {
        long start = System.currentTimeMillis();
        // Works on a Window rather than an Activity, so it also serves windows that have no
        // activity reference at hand.
        StatusBarUtil.setTranslucentFlag(window);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
