package unnamed;

/**
 * The parameters AdInitCallback.init is handed with the context. No caller reads a member of it.
 */
public class InitParams {
}
