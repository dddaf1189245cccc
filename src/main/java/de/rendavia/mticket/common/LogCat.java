package de.rendavia.mticket.common;

import android.util.Log;

/**
 * The ticket shop's log calls, written to Android's log under the given tag.
 */
public final class LogCat {

    private LogCat() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    /** Logs the throwable with its stack trace as an error. */
    public static void stackTrace(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    /** Logs the message with the throwable's stack trace as an error. */
    public static void stackTrace(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
