/*
 * Static pass-throughs to the android.os.Trace calls for counters, async sections and the enabled
 * check. Each takes the numeric value or cookie before the name, the reverse of the order Trace
 * itself uses.
 */
package talnolor;

import android.os.Trace;

public final class TraceCounterApi30 {
    public static void setCounter(int value, String counterName) {
        Trace.setCounter(counterName, value);
    }

    public static void beginAsyncSection(int cookie, String sectionName) {
        // To pair up, a section must be ended with the same name and cookie it was begun with.
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
