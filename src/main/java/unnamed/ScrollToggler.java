package unnamed;

/**
 * Told when an AppBarLayout inside the refresh content moves (CoordinatorScrollHelper).
 */
public interface ScrollToggler {
    /**
     * @param expanded  the app bar is fully expanded (pull to refresh may start)
     * @param collapsed the app bar is fully collapsed (pull to load may start)
     */
    void onAppBarOffsetChanged(boolean expanded, boolean collapsed);
}
