// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFinished(long totalBytes, String fileName, String appName);
    void onInstalled(String fileName, String appName);
}
