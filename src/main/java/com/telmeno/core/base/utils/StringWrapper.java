package com.telmeno.core.base.utils;

/** Protobuf setters refuse null: a value that may be missing goes in as "". */
public final class StringWrapper {
    private StringWrapper() {
    }

    public static String wrap(String value) {
        return value == null ? "" : value;
    }
}
