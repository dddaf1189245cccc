/*
 * Static setup that builds a synthetic stack frame named after CoroutineMarker and looks up two
 * canonical class names, using fixed names when a lookup fails.
 */
package talnolor;

public final class CoroutineDebugUtils {
    public static final int recoveryEnabled;

    static {
        Object obj;

        recoveryEnabled = 0;
        // The top frame of a new exception supplies the file name and line number reused for the
        // marker frame.
        Throwable th = new Exception();
        String simpleName = CoroutineMarker.class.getSimpleName();
        StackTraceElement stackTraceElement = th.getStackTrace()[0];
        StackTraceElement stackTraceElement1 = new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());

        String str;
        try {
            obj = BaseContinuation.class.getCanonicalName();
        } catch (Throwable th2) {
            obj = ResultFailures.createFailure(th2);
        }

        // If the lookup was stored as a failure, the fixed Kotlin class name is used instead.
        if (Result2.exceptionOrNull(obj) != null) {
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }

        str = (String) obj;
        try {
            obj = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable th3) {
            obj = ResultFailures.createFailure(th3);
        }

        // Same fallback as above, for this class's own name.
        if (Result2.exceptionOrNull(obj) != null) {
            obj = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }

        str = (String) obj;
    }
}
