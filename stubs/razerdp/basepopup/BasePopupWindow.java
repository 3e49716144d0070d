package razerdp.basepopup;

/**
 * Stand-in for razerdp BasePopup's BasePopupWindow (not served by the registry here). The code uses it only as
 * the type bound of unnamed.PopupAnimator/PopupEventAdapter, so it declares no members.
 */
public abstract class BasePopupWindow {
}
