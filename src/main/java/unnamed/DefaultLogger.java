/*
 * Every public logging call ends in the private log, then in logInternal. log takes the thread's
 * pending tag and clears it. It runs String.format only when arguments are given, then passes
 * level, tag, text and throwable on. logInternal folds the throwable's stack trace into the text,
 * puts a placeholder in place of an empty result and offers the message to each adapter in the
 * order added. logJson and logXml pretty-print their input and log it at debug level. logObject
 * turns arrays into element lists before logging.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The logger behind LoggerFacade: formats a message at its level and gives it to every adapter that
 * accepts that level and tag. A tag set by {@link #withTag} holds for the next message of the thread.
 */
public class DefaultLogger implements LogPrinter {

    /**
     * Indent width handed to JSONObject/JSONArray.toString in logJson, so nested keys step in two
     * spaces per level.
     */
    private static final int JSON_INDENT = 2;

    /**
     * Each thread's pending tag is kept apart from the others. log() removes it as soon as it is
     * read, so a tag set by withTag labels one message only.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    /**
     * Kept in the order added; logInternal offers each message to every adapter in turn.
     */
    private final List<ILogAdapter> adapters = new ArrayList<>();

    @Override
    public LogPrinter withTag(@Nullable String tag) {
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void logDebug(@NonNull String message, @Nullable Object... args) {
        log(LoggerFacade.DEBUG, null, message, args);
    }

    @Override
    public void logObject(@Nullable Object msg) {
        // There are no format arguments, so the text skips String.format and any '%' in it is kept
        // as written.
        log(LoggerFacade.DEBUG, null, toText(msg));
    }

    @Override
    public void logError(@NonNull String message, @Nullable Object... args) {
        // Same as logThrowable with no throwable: ERROR level, message text only.
        logThrowable(null, message, args);
    }

    @Override
    public void logThrowable(@Nullable Throwable throwable, @NonNull String msg, @Nullable Object... args) {
        log(LoggerFacade.ERROR, throwable, msg, args);
    }

    @Override
    public void logWarning(@NonNull String message, @Nullable Object... args) {
        log(LoggerFacade.WARN, null, message, args);
    }

    @Override
    public void logInfo(@NonNull String message, @Nullable Object... args) {
        log(LoggerFacade.INFO, null, message, args);
    }

    @Override
    public void logVerbose(@NonNull String message, @Nullable Object... args) {
        log(LoggerFacade.VERBOSE, null, message, args);
    }

    @Override
    public void logWtf(@NonNull String message, @Nullable Object... args) {
        log(LoggerFacade.ASSERT, null, message, args);
    }

    @Override
    public void logJson(@Nullable String json) {
        // A null or blank input logs a debug placeholder instead of reaching the parser.
        if (json == null || json.trim().isEmpty()) {
            logDebug("Empty/Null json content");
            return;
        }
        try {
            String text = json.trim();
            // The first non-blank character picks the parser: "{" gives an object, "[" an array.
            // Anything else is reported as invalid without being parsed.
            if (text.startsWith("{")) {
                logDebug(new JSONObject(text).toString(JSON_INDENT));
                return;
            }
            if (text.startsWith("[")) {
                logDebug(new JSONArray(text).toString(JSON_INDENT));
                return;
            }
            logError("Invalid Json");
        } catch (JSONException e) {
            // Text that starts like JSON but fails to parse gets the same error message as text
            // that doesn't start like JSON.
            logError("Invalid Json");
        }
    }

    @Override
    public void logXml(@Nullable String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            logDebug("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets the indent width of the identity transform through the Xalan-named output
            // property; OutputKeys.INDENT alone only switches indenting on.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // The newline goes after the first '>', which normally closes the XML declaration the
            // transformer writes, so the root element starts on its own line.
            logDebug(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            logError("Invalid xml");
        }
    }

    @Override
    public synchronized void logInternal(int logType, @Nullable String key, @Nullable String msg,
                                         @Nullable Throwable tr) {
        // With both a message and a throwable, the stack trace is appended after " : ". With only
        // a throwable, the trace becomes the whole message.
        if (tr != null && msg != null) {
            msg += " : " + Log.getStackTraceString(tr);
        }
        if (tr != null && msg == null) {
            msg = Log.getStackTraceString(tr);
        }
        // Adapters never get a null or empty string: either case becomes the fixed placeholder.
        if (msg == null || msg.isEmpty()) {
            msg = "Empty/NULL log message";
        }
        for (ILogAdapter adapter : adapters) {
            if (adapter.isLoggable(logType, key)) {
                adapter.log(logType, key, msg);
            }
        }
    }

    @Override
    public void addAdapter(@NonNull ILogAdapter adapter) {
        adapters.add(adapter);
    }

    @Override
    public void clearAdapters() {
        adapters.clear();
    }

    private synchronized void log(int priority, @Nullable Throwable throwable, @NonNull String msg,
                                  @Nullable Object... args) {
        String tag = localTag.get();
        if (tag != null) {
            localTag.remove();
        }
        // With no arguments the text goes through unformatted, so a lone '%' is safe there. With
        // arguments, a format string that doesn't match them makes String.format throw.
        String message = args == null || args.length == 0 ? msg : String.format(msg, args);
        logInternal(priority, tag, message, throwable);
    }

    /**
     * Arrays are printed element by element instead of as type@hash. Object[] uses deepToString so
     * nested arrays open up: new int[][]{{1,2}} gives "[[1, 2]]". Each primitive array type has
     * its own overload, and the last cast takes any remaining array as double[].
     */
    private static String toText(@Nullable Object obj) {
        if (obj == null) {
            return "null";
        }
        if (!obj.getClass().isArray()) {
            return String.valueOf(obj);
        }
        if (obj instanceof Object[]) {
            return Arrays.deepToString((Object[]) obj);
        }
        if (obj instanceof int[]) {
            return Arrays.toString((int[]) obj);
        }
        if (obj instanceof long[]) {
            return Arrays.toString((long[]) obj);
        }
        if (obj instanceof byte[]) {
            return Arrays.toString((byte[]) obj);
        }
        if (obj instanceof boolean[]) {
            return Arrays.toString((boolean[]) obj);
        }
        if (obj instanceof char[]) {
            return Arrays.toString((char[]) obj);
        }
        if (obj instanceof short[]) {
            return Arrays.toString((short[]) obj);
        }
        if (obj instanceof float[]) {
            return Arrays.toString((float[]) obj);
        }
        return Arrays.toString((double[]) obj);
    }
}
