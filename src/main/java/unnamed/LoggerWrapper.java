package unnamed;

import androidx.annotation.Nullable;

/**
 * Guards what LoggerFacade hands to its logger: an adapter or logger must not be null.
 */
final class LoggerWrapper {

    private LoggerWrapper() {
    }

    static <T> T wrap(@Nullable T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
