/*
 * Event type that carries an integer code and an optional value through BaseEvent, with three
 * named states for loading, ready and failed.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class StatusCode extends BaseEvent {
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_FAILED = 3;

    public StatusCode() {
        super();
    }

    public StatusCode(int code) {
        super(code);
    }

    public StatusCode(int code, Object value) {
        super(code, value);
    }
}
