/*
 * Event message for progress updates, with WHAT_PROGRESS as its code.
 */
package unnamed;

public class ProgressMessage extends EventMessage {
    public static final int WHAT_PROGRESS = 1;
    public ProgressMessage(int what) {
        super(what);
    }
}
