package com.telmeno.core.base.common;

/**
 * An event of the core posted on EventBus: a type code and, for some types, its data
 * (TypedItem: the state of a config fetch).
 */
public class TypedBean<T> {

    private final int type;
    private final T data;

    public TypedBean(int type) {
        this(type, null);
    }

    public TypedBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }
}
