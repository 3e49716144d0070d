package com.telmeno.core.debug.check;

/**
 * One result of the core SDK's integration check ({@link c}).
 */
public class h {
    /** what was checked (a permission or a declared component); empty for a note about the whole app */
    public final String a;
    /** {@link Integer#MIN_VALUE} for a module (permission) result, else the kind of component checked */
    public final int b;
    /** what the check found */
    public final String c;
    /** whether the check failed */
    public final boolean d;

    h(String name, int kind, String message, boolean failed) {
        a = name;
        b = kind;
        c = message;
        d = failed;
    }
}
