/*
 * Reports whether app tracing is on across Android versions. From API 29 it calls Trace.isEnabled
 * through Api29. Below that, the static initializer looks up TRACE_TAG_APP and isTagEnabled by
 * reflection once, and isTraceEnabled invokes that method with the tag.
 */
package talnolor;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

import java.lang.reflect.Method;

@Deprecated
public final class TraceCompat {

    public static final long TRACE_TAG_APP;

    public static final Method isTagEnabledMethod;

    static {
        if(Build.VERSION.SDK_INT < 29) {
            long traceTagApp = 0L;
            Method isTagEnabled = null;
            try {
                // A lookup that throws is logged. Locals assigned before it keep their values, so
                // the tag and method can still be set when a later lookup fails.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);

                isTagEnabled = Trace.class.getMethod("isTagEnabled", long.class);
                Trace.class.getMethod("asyncTraceBegin", long.class, String.class,
                        int.class);
                Trace.class.getMethod("asyncTraceEnd", long.class, String.class, int.class);
                Trace.class.getMethod("traceCounter", long.class, String.class, int.class);
            } catch(Exception e) {
                Log.i("TraceCompat", "Unable to initialize via reflection.", e);
            }
            TRACE_TAG_APP = traceTagApp;
            isTagEnabledMethod = isTagEnabled;
        } else {
            TRACE_TAG_APP = 0L;
            isTagEnabledMethod = null;
        }
    }

    public static boolean isTraceEnabled() {
        if(Build.VERSION.SDK_INT >= 29) {
            return Api29.isEnabled();
        } else {
            try {
                // Any failure here returns false, including the exception raised when the method
                // lookup failed and left it null.
                return (boolean) isTagEnabledMethod.invoke(null, TRACE_TAG_APP);
            } catch(Exception ignored) {
                return false;
            }
        }
    }

    public static final class Api29 {
        public static boolean isEnabled() {
            return Trace.isEnabled();
        }
    }
}
