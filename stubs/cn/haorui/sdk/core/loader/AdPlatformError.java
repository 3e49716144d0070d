package cn.haorui.sdk.core.loader;

/** Stand-in for the Haorui SDK's platform error: a code and a message. */
public class AdPlatformError {
    private final int code;
    private final String message;

    public AdPlatformError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
