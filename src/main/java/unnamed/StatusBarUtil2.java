/*
 * Fits an activity's window and views around the status bar. It measures the bar height once,
 * caches it in a static field, and uses that value to set margins, padding or heights so content
 * sits below the bar. Other methods set the bar's color, transparency and light-icon flag
 * according to the platform level: window flags and colors on API 21+, the light-status flag on
 * 23+, and SystemBarTintHelper on 19 and 20. Every height-based method goes through
 * getStatusBarHeight, so the first caller's activity determines the cached value.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil2 {

    /**
     * Cached height in pixels, shared across all activities. Zero or a negative value means it is
     * not yet measured, so the next getStatusBarHeight call measures again.
     */
    private static int statusBarHeight = 0;
    /**
     * Sets the top margin of the content view's first child to the status bar height. The cast
     * throws ClassCastException if that child's params are not FrameLayout.LayoutParams.
     */
    public static void addMarginTopStatusBarHeight(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            View child = ((ViewGroup) content).getChildAt(0);
            if (child != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                params.topMargin = statusBarHeight;
                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Same as setHeightPlusStatusBar with no extra height, so the view becomes exactly as tall as
     * the status bar.
     */
    public static void setHeightFitStatusBar(Activity activity, View vHeight) {
        setHeightPlusStatusBar(activity, vHeight, 0);
    }


    /**
     * Sets the view's height to the status bar height plus plusHeight pixels, for example 72 + 48
     * = 120. Any exception, such as from null layout params, is printed, and the height is not
     * set.
     */
    public static void setHeightPlusStatusBar(Activity activity, View vHeight, int plusHeight) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = vHeight.getLayoutParams();
            layoutParams.height = statusBarHeight + plusHeight;
            vHeight.setLayoutParams(layoutParams);
            vHeight.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears only the light-status-bar bit and keeps every other system UI flag. Below API 23 it
     * does nothing.
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decorView.setSystemUiVisibility(vis);
        }
    }


    /**
     * Reverses addMarginTopStatusBarHeight, subtracting the height only when the margin is at
     * least that large, so the margin never goes negative. For example, a margin of 72 with a
     * height of 72 becomes 0, while a margin of 40 is left as is.
     */
    public static void removeTopMarginStatusBar(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            View child = ((ViewGroup) content).getChildAt(0);
            if (child != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                if (params != null && params.topMargin >= statusBarHeight) {
                    params.topMargin -= statusBarHeight;
                    child.setLayoutParams(params);
                }
            }
        }
    }


    /**
     * ORs the light-status flag into the existing flags so that no other flags are dropped. It has
     * no effect below API 23.
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * Measures on the first call and returns the cached value afterwards, whichever activity is
     * passed.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }


    /**
     * Returns false below API 23; otherwise returns whether the decor view's light-status bit is
     * set.
     */
    public static boolean isLightStatusBar(Activity activity) {
        return Build.VERSION.SDK_INT >= 23 && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    /**
     * Uses the top of the window's visible display frame first. If that is 0 or less, it falls
     * back to a dimension resource looked up by name; if that lookup finds nothing, the id is 0
     * and getDimensionPixelSize throws.
     */
    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources res = activity.getResources();
                int resourceStatusHeightResId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = res.getDimensionPixelSize(resourceStatusHeightResId);
            }
        }
    }
    /**
     * On API 21+ it lays content out behind the status bar and lets the window draw the bar
     * background. On 23+ the bar gets immerseStatusBarColor and, optionally, light icons; on 21
     * and 22 it gets normalStatusBarColor, because the light flag needs API 23. On 19 and 20 it
     * makes the bar translucent and tints it through SystemBarTintHelper, ignoring any failure.
     * Below 19 it does nothing.
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean lightStatusBar, int immerseStatusBarColor, int normalStatusBarColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // This replaces every existing system UI flag, so the light flag has to be added after
            // this call, as it is further down.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(immerseStatusBarColor);
                if (lightStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(normalStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                tintHelper.setStatusBarTintEnabled(true);
                tintHelper.setStatusBarTintColor(normalStatusBarColor);
            } catch (Exception e) {
                // ignore
            }
        }
    }
    /**
     * On API 21+ it sets the window's status bar color directly. On 19 and 20 it tints through
     * SystemBarTintHelper and prints any error. Below 19 nothing happens.
     */
    public static void setStatusBarColor2(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setStatusBarColor(statusBarColor);
            } else {
                try {
                    SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                    tintHelper.setStatusBarTintEnabled(true);
                    tintHelper.setStatusBarTintColorValue(statusBarColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * On API 21+ it lets content draw under a fully transparent status bar. On 19 and 20 it only
     * disables the SystemBarTintHelper tint.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                    tintHelper.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sets the top margin on the view's current layout params to the status bar height. If the
     * params are not MarginLayoutParams, the cast throws ClassCastException, which is caught and
     * printed.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setTopMarginToStatusBar(Activity context, View v) {
        try {
            int statusBarHeight = getStatusBarHeight(context);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces only the top padding with the status bar height and keeps the left, right and
     * bottom padding.
     */
    public static void setPaddingTopStatusBar(Activity context, View v) {
        try {
            int statusBarHeight = getStatusBarHeight(context);
            v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            v.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
