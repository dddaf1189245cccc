package talnolor;

import android.util.Log;

import java.util.HashMap;

/**
 * Logs messages at error level, splitting long messages at line breaks where possible.
 */
public final class ChunkedLogger {

    public static final int level = 0;

    static {
        // These maps are created and then discarded.
        new HashMap<>();
        new HashMap<>();
    }

    public static void log(String tag, String msg) {
        // A null message is dropped without logging anything.
        if (msg == null) {
            return;
        }
        final int logLevel = Log.ERROR;
        // Long messages are written as several entries of at most 4000 characters.
        int messageMaxLength = 4000;
        while (msg.length() > messageMaxLength) {
            // Split only on line breaks, if possible.
            String substring = msg.substring(0, messageMaxLength);
            int lastLineBreak = substring.lastIndexOf('\n');
            int partLength;
            if (lastLineBreak >= 0) {
                substring = substring.substring(0, lastLineBreak);
                // The line break itself is consumed so the next part does not start with '\n'. For
                // example, a break at 3990 prints 3990 characters and skips 3991.
                partLength = lastLineBreak + 1;
            } else {
                // With no line break the text is cut hard at 4000 characters.
                partLength = messageMaxLength;
            }
            Log.println(logLevel, tag, substring);
            msg = msg.substring(partLength);
        }
        Log.println(logLevel, tag, msg);
    }

    public static void logWithThrowable(String tag, String msg, Throwable throwable) {
        // The message is concatenated into the text, so a null msg appears as "null".
        StringBuilder logMsg = new StringBuilder(msg + ":\n");
        logMsg.append(Log.getStackTraceString(throwable));
        log(tag, logMsg.toString());
    }

    /**
     * Logs a given throwable.
     *
     * @param tag       The tag to be logged.
     * @param throwable The throwable to be logged.
     */
    public static void logThrowable(String tag, Throwable throwable) {
        log(tag, Log.getStackTraceString(throwable));
    }
}
