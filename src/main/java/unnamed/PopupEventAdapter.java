/*
 * Gives PopupAnimator a do-nothing base, so subclasses override only the callbacks they need. It
 * uses zero duration, supplies no location, never intercepts showing and never asks for location
 * updates.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public abstract class PopupEventAdapter<P extends BasePopupWindow> implements PopupAnimator<P> {
    @Override
    public int computeDuration(int childCount, boolean isAnimatedIn, int duration) {
        return 0;
    }

    @Override
    public Point getLocation(P context, View child, int offsetX, int offsetY) {
        // Returns null, so no custom position is produced here.
        return null;
    }

    @Override
    public boolean interceptShow(P context, PopupWindow contentView, View target, int offsetX, int offsetY, int gravity) {
        return false;
    }

    @Override
    public void updateLocation(P context, View child, Point targetPoint, int offsetX, int offsetY) {
    }

    @Override
    public boolean shouldUpdateLocation(P context, View child, int offsetX, int offsetY) {
        return false;
    }
}
