/*
 * Disables nested scrolling of the refresh content when the given view is a CoordinatorLayout. It
 * then subscribes each of the layout's direct AppBarLayout children, so that on every offset
 * change the toggler hears whether the bar is fully expanded and whether it is fully collapsed.
 * The public method runs the whole sequence and swallows any Throwable.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorScrollHelper {
    public static void disableNestedScrollForCoordinator(View view, RefreshKernel kernel, ScrollToggler toggler) {
        try {
            if (view instanceof CoordinatorLayout) {
                kernel.getRefreshContent().setEnableNestedScroll(false);
                // If a Throwable escapes from here, nested scrolling stays disabled and only the
                // listeners added before the failure remain.
                bindAppBarOffsetListeners((ViewGroup) view, toggler);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void bindAppBarOffsetListeners(ViewGroup viewGroup, final ScrollToggler toggler) {
        // Walks only direct children, from last to first, so an AppBarLayout nested deeper is
        // never reached; each call adds new listeners and never removes earlier ones.
        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            if (childAt instanceof AppBarLayout) {
                ((AppBarLayout) childAt).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    // With a scroll range of 200, offset 0 reports (true, false), offset -200
                    // reports (false, true) and offset -80 reports (false, false); a range of 0
                    // with offset 0 reports both as true.
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // first flag: fully expanded, second flag: fully collapsed
                        toggler.onAppBarOffsetChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }
}
