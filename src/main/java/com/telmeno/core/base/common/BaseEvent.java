package com.telmeno.core.base.common;

/**
 * An event of the core posted on EventBus: a code and, for some codes, a value
 * (StatusCode: the state of a load).
 */
public class BaseEvent {

    private final int code;
    private final Object value;

    public BaseEvent() {
        this(0, null);
    }

    public BaseEvent(int code) {
        this(code, null);
    }

    public BaseEvent(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public Object getValue() {
        return value;
    }
}
