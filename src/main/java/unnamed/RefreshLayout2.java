package unnamed;

/**
 * A layout that a user pulls down to refresh its content.
 */
public interface RefreshLayout2 {
}
