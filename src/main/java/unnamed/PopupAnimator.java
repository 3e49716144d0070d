/*
 * The interface is generic over the popup type, so every method that takes a popup receives the
 * concrete BasePopupWindow subclass. computeDuration maps a total duration, a show flag and a slot
 * index to an int. interceptShow additionally receives the underlying PopupWindow, the anchor, the
 * gravity and the offsets.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

/**
 * Callbacks through which a popup's animation timing and position can be customised.
 */

public interface PopupAnimator<P extends BasePopupWindow> {
    int computeDuration(int allDuration, boolean isShow, int slotIndex);

    @Deprecated
    Point getLocation(P popupWindow, View anchor, int gravityOffSet, int animateType);

    boolean shouldUpdateLocation(P popupWindow, View anchor, int gravityOffSet, int animateType);

    @Deprecated
    void updateLocation(P popupWindow, View anchor, Point location, int gravityOffSet, int animateType);

    boolean interceptShow(P popupWindow, PopupWindow realPopupWindow, View anchor, int gravity, int offsetX, int offsetY);
}
