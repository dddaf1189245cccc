/*
 * Starts a coroutine by resuming its intercepted continuation with Unit. If that throws, the
 * failure is handed to a completion continuation and then thrown again.
 */
package talnolor;

public final class CoroutineExceptions2 {
    public static final void resumeWithException (Continuation2<?> continuation, Throwable exception) {
        try {
            Throwable cause;
            // A CoroutineDispatchException is unwrapped to its cause, so the completion sees the
            // underlying error rather than the wrapper.
            cause = exception instanceof CoroutineDispatchException ? ((CoroutineDispatchException) exception).cause : exception;
            continuation.resumeWith(ResultKt.a(cause));
            // The cause is thrown after the failure result has been delivered. If resumeWith
            // itself throws, the catch rethrows that throwable instead. Either way this method
            // always ends by throwing.
            throw cause;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void startCoroutine (Continuation2 continuation, o0 completion) {
        try {
            Continuation2 intercepted = CoroutineUtils.intercepted(continuation);
            Unit value = Unit.a;
            CallBroadcastRequestContent.resumeCancellable(intercepted, value);
        } catch (Throwable e) {
            resumeWithException(completion, e);
            // Not reached, because resumeWithException throws on every path.
            throw null;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
        throw (T) thrown;
    }
}
