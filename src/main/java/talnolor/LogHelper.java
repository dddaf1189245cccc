/*
 * Logs the prefix followed by the message at info level under the given tag.
 */
package talnolor;

import android.util.Log;

public final class LogHelper {
    public static void logMessage(String prefix, String message, String tag) {
        Log.i(tag, new StringBuilder(prefix).append(message).toString());
    }
}
