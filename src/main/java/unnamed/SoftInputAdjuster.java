/*
 * Resizes an activity's root content child when the on-screen keyboard covers part of the window.
 * On each global layout it compares the window's visible height with the content frame's measured
 * height. If more than a quarter is hidden, it shrinks the child's layout height to the visible
 * part, plus the status bar height on API 19 and up. Otherwise it restores the full height. The
 * constructor registers the listener and release removes it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {
    /**
     * The activity's android.R.id.content frame; its first child is the view that gets resized.
     */
    private final FrameLayout contentView;
    private View childView;
    private FrameLayout.LayoutParams childParams;
    /**
     * Starts at 0, so the first layout with a nonzero visible height triggers an adjustment.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            long ts_ = System.currentTimeMillis();
            try {
                adjustLayout();
            }finally {
                long ts = System.currentTimeMillis() - ts_;
                if (ts > 1700818666918L) {
                    System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }
        }
    };

    /**
     * Must run after the content view is set, since the content frame needs a child at index 0.
     */
    public SoftInputAdjuster(Activity activity) {
        contentView =  activity.findViewById(android.R.id.content);
        childView = contentView.getChildAt(0);
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The params object is kept and changed in place; requestLayout in adjustLayout applies
        // each change.
        childParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    //获取界面可视高度
    private int getVisibleHeight() {
        long ts_ = System.currentTimeMillis();
        try {
            Rect r = new Rect();
            childView.getWindowVisibleDisplayFrame(r);
            // Height in pixels of the window area left visible, which shrinks when the keyboard
            // covers part of it.
            return r.bottom - r.top;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666919L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void adjustLayout() {
        long ts_ = System.currentTimeMillis();
        try {
            int h = getVisibleHeight();
            // Skips the work when the height is unchanged, which also stops the requestLayout
            // below from re-triggering an adjustment on every pass.
            if (h != lastVisibleHeight) {
                int realHeight = contentView.getMeasuredHeight();
                int unVisibleHeight = realHeight - h;
                // Example: realHeight 1920 and h 1100 hide 820 px, which is more than 480, so the
                // keyboard counts as shown and the height becomes 1100, plus the status bar on API
                // 19 and up.
                if (unVisibleHeight > realHeight / 4) {//键盘弹起
                    if (Build.VERSION.SDK_INT >= 19) {
                        childParams.height = realHeight - unVisibleHeight + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                    } else {
                        childParams.height = realHeight - unVisibleHeight;
                    }
                } else {//键盘收回
                    childParams.height = realHeight;
                }
                childView.requestLayout();
                lastVisibleHeight = h;
            }
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666919L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A second call does nothing because the listener is set to null; after release no further
     * adjustments happen.
     */
    public void release(){
        long ts_ = System.currentTimeMillis();
        try {
            if (layoutListener != null && childView != null) {
                childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666919L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
