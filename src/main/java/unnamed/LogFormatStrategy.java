/*
 * Turns one log call into several lines written through the Logger: an optional thread line, the
 * caller frames, then the message. The message is cut first into chunks of at most 4000 bytes and
 * then at line separators. All settings are fixed by Builder at build time; formatTag joins each
 * call's own tag to the configured one.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Formats a LoggerFacade message (optional thread line, calling methods, message lines) and writes it
 * line by line through a {@link Logger} (android.util.Log by default).
 */
public class LogFormatStrategy {

    /** android.util.Log drops what goes past about 4000 bytes in one entry */
    private static final int CHUNK_SIZE = 4000;

    private final boolean showThreadInfo;
    private final int methodCount;
    /**
     * The number of extra frames skipped, past the first caller outside the logging classes,
     * before the printed frames begin.
     */
    private final int methodOffset;
    @NonNull
    private final Logger logStrategy;
    @Nullable
    private final String tag;

    private LogFormatStrategy(@NonNull Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The onceOnlyTag applies to this call only and is merged with the configured tag by
     * formatTag.
     */
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        String tag = formatTag(onceOnlyTag);
        if (showThreadInfo) {
            logStrategy.log(priority, tag, "Thread: " + Thread.currentThread().getName());
        }
        logMethods(priority, tag);

        // Chunk bounds are byte offsets in the platform charset. For example, a 9000-byte message
        // is logged as chunks of 4000, 4000 and 1000 bytes, starting at 0, 4000 and 8000.
        byte[] bytes = message.getBytes();
        if (bytes.length <= CHUNK_SIZE) {
            logLines(priority, tag, message);
            return;
        }
        for (int i = 0; i < bytes.length; i += CHUNK_SIZE) {
            int count = Math.min(bytes.length - i, CHUNK_SIZE);
            logLines(priority, tag, new String(bytes, i, count));
        }
    }

    private void logMethods(int priority, String tag) {
        // A zero or negative count prints no frames.
        if (methodCount <= 0) {
            return;
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Frames are printed from the farthest to the nearest. With start 5 and methodCount 2, end
        // is 7, so trace[6] is printed and then trace[5]. When start reaches trace.length, end is
        // not above start and nothing is printed.
        int start = methodOffset + firstOutsideLogger(trace);
        int end = Math.min(start + methodCount, trace.length);
        for (int i = end - 1; i >= start; i--) {
            StackTraceElement element = trace[i];
            logStrategy.log(priority, tag, element.getClassName() + "." + element.getMethodName()
                    + " (" + element.getFileName() + ":" + element.getLineNumber() + ")");
        }
    }

    /** index of the first stack frame that is not LoggerFacade's own machinery */
    private static int firstOutsideLogger(StackTraceElement[] trace) {
        // A logging frame must be seen first, so the frames before it, such as
        // Thread.getStackTrace itself, are skipped. With no such frame, trace.length is returned
        // and no frames print.
        boolean seenLogger = false;
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.equals(LogFormatStrategy.class.getName()) && !name.equals(LogAdapter.class.getName())
                    && !name.equals(DefaultLogger.class.getName()) && !name.equals(LoggerFacade.class.getName())) {
                if (seenLogger) {
                    return i;
                }
            } else {
                seenLogger = true;
            }
        }
        return trace.length;
    }

    private void logLines(int priority, String tag, String chunk) {
        // The separator is used as a regex, and String.split drops trailing empty lines.
        for (String line : chunk.split(System.getProperty("line.separator"))) {
            logStrategy.log(priority, tag, line);
        }
    }

    @Nullable
    private String formatTag(@Nullable String onceOnlyTag) {
        // With the configured tag "App", a call tag of "Net" gives "App-Net", while a null, empty
        // or "App" call tag gives "App". With no configured tag, "Net" is used alone.
        if (onceOnlyTag != null && !onceOnlyTag.isEmpty() && !onceOnlyTag.equals(tag)) {
            return tag == null || tag.isEmpty() ? onceOnlyTag : tag + "-" + onceOnlyTag;
        }
        return tag;
    }

    public static class Builder {
        /**
         * The defaults give a thread line, two frames, no offset, Log.println as the writer, and
         * no tag.
         */
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset = 0;
        @NonNull
        Logger logStrategy = (priority, tag, message) -> Log.println(priority, tag, message);
        @Nullable
        String tag;

        private Builder() {
        }

        @NonNull
        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        @NonNull
        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        @NonNull
        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        @NonNull
        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        @NonNull
        public LogFormatStrategy build() {
            return new LogFormatStrategy(this);
        }
    }
}
