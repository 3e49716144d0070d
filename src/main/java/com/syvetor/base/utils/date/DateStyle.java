package com.syvetor.base.utils.date;

/**
 * Date formats the app writes (log folder and file names, saved times).
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd"),
    HH_MM_SS_MERGE("HHmmss"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
