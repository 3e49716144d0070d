package unnamed;

/**
 * Parses the server's update answer (kept by the update config; it has no default).
 */
public interface UpdateParser {
}
