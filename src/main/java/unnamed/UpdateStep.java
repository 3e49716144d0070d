package unnamed;

/**
 * A step run before a download starts: when {@link #check()} says it applies, {@link #execute()} runs
 * it; a step that fails stops the download.
 */
public abstract class UpdateStep {

    protected abstract boolean check() throws Exception;

    protected abstract void execute() throws Exception;

    /** Runs the step if it applies. */
    final void run() throws Exception {
        if (check()) {
            execute();
        }
    }
}
