package wendu.dsbridge;

/**
 * Stand-in for DSBridge-Android 2.x's CompletionHandler (com.github.wendux:DSBridge-Android, not served by
 * the registry here): the non-generic form the app's code uses. An asynchronous bridge method gets one and
 * hands its result (or progress) back to the page through it.
 */
public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
