package com.telmeno.core.debug.check;

/**
 * One result of the core SDK's integration check ({@link IntegrationChecker}).
 */
public class CheckResult {
    /** what was checked (a permission or a declared component); empty for a note about the whole app */
    public final String name;
    /** {@link Integer#MIN_VALUE} for a module (permission) result, else the kind of component checked */
    public final int kind;
    /** what the check found */
    public final String message;
    /** whether the check failed */
    public final boolean failed;

    CheckResult(String name, int kind, String message, boolean failed) {
        this.name = name;
        this.kind = kind;
        this.message = message;
        this.failed = failed;
    }
}
