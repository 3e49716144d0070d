package unnamed;

/**
 * The kind of task that downloads an update (the class the update config names for it).
 */
public abstract class Task {
}
