package unnamed;

/**
 * Handles the server's update answer (kept by the update config).
 */
public interface UpdateProcessor {
}
