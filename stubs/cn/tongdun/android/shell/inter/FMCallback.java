package cn.tongdun.android.shell.inter;

/**
 * Stand-in for the Tongdun device-fingerprint SDK's callback (not served by the registry here): gets the
 * device token once it is made.
 */
public interface FMCallback {
    void onEvent(String token);
}
