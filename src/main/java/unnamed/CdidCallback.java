package unnamed;

/** Told whether the CDID that the device-id service gave is valid, and which it is. */
public interface CdidCallback {
    void onResult(boolean valid, String cdid);
}
