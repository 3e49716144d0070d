package cn.shuzilm.core;

/**
 * Stand-in for the Shuzilm device-id SDK's listener (not served by the registry here): gets the queried id.
 */
public interface Listener {
    void handler(String id);
}
