package unnamed;

/**
 * EventBus event of the remote config fetch ({@link ConfigRequestManager#requestConfig}):
 * {@link #REQUEST_START}, then {@link #REQUEST_SUCCESS} or {@link #REQUEST_FAIL}.
 */
public class ConfigEvent {

    public static final int REQUEST_START = 10;
    public static final int REQUEST_FAIL = 11;
    public static final int REQUEST_SUCCESS = 12;

    private final int what;

    public ConfigEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
