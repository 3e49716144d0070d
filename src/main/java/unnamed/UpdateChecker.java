package unnamed;

/**
 * Decides whether an update found on the server is to be offered (kept by the update config).
 */
public interface UpdateChecker {
}
