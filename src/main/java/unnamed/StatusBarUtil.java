package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers called by StatusBarUtils and SoftInputAdjuster: transparent / coloured status
 * bar, light (dark-icon) mode, and the status bar height.
 */
public class StatusBarUtil {

    /** Lays the content under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Full screen: transparent status bar and the content laid out behind it and the navigation bar. */
    public static void makeStatusBarTransparent(Activity activity) {
        setTransparentStatusBar(activity);
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Pads the view's top by the status bar height, so it sits below a transparent status bar. */
    public static void setStatusBarPlaceholder(Context context, View root) {
        if (root == null) {
            return;
        }
        int height = getStatusBarHeight(context.getResources());
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + height, root.getPaddingRight(), root.getPaddingBottom());
    }

    /** Colours the status bar with the colour resource at the given alpha (0-255), light icons or dark. */
    public static void setStatusBarColor(Activity activity, boolean lightIcons, int bgColorId, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = activity.getResources().getColor(bgColorId);
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        setLightIcons(window, lightIcons);
    }

    /** Transparent status bar; light == true asks for dark icons on a light background. */
    public static void setStatusBarTransparent(Activity activity, boolean light) {
        setTransparentStatusBar(activity);
        setLightIcons(activity.getWindow(), !light);
    }

    public static void setTranslucentFlag(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private static void setLightIcons(Window window, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
