package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adapter registered with LoggerFacade: decides which messages pass and hands them to its format strategy.
 */
public class LogAdapter implements ILogAdapter {

    @NonNull
    private final LogFormatStrategy formatStrategy;

    public LogAdapter(@NonNull LogFormatStrategy formatStrategy) {
        this.formatStrategy = LoggerWrapper.wrap(formatStrategy);
    }

    @Override
    public boolean isLoggable(int value, @Nullable String tag) {
        return true;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String msg) {
        formatStrategy.log(priority, tag, msg);
    }
}
