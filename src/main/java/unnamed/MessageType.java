/*
 * Event message with two defined what codes, 0 and 1, and an optional object payload held by
 * EventMessage.
 */
package unnamed;

public class MessageType extends EventMessage {
    public static final int WHAT_FIRST = 0;
    public static final int WHAT_SECOND = 1;

    public MessageType() {
    }

    public MessageType(int what) {
        super(what);
    }

    public MessageType(int what, Object obj) {
        super(what, obj);
    }
}
