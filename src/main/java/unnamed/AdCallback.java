/*
 * Callback contract that reports either a loaded AdResult or a failure message string.
 */
package unnamed;

public interface AdCallback {
    void onLoaded(AdResult data);

    void onFailed(String error);
}
