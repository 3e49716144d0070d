package unnamed;

/**
 * Marks a holder that binds data to a view (TextViewRef); it declares no members.
 */
public interface ViewBinder {
}
