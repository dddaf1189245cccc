/*
 * Routes a coroutine's exception to the ExceptionHandlerElement in its context. It falls back to
 * UncaughtCoroutineExceptions.handle when the context has no such handler or when the handler
 * itself throws.
 */
package talnolor;

public final class CoroutineExceptions {
    public static final void handleCoroutineException(CoroutineContext2 coroutineContext2, Throwable th) {
        if (th instanceof CoroutineDispatchException) {
            // A CoroutineDispatchException is unwrapped, so handlers see its cause rather than the
            // wrapper.
            th = ((CoroutineDispatchException) th).cause;
        }
        try {
            ExceptionHandlerElement handler = coroutineContext2.get(ExceptionHandlerElement.Key.INSTANCE);
            if (handler != null) {
                handler.handleException(th);
                // A handler that completes normally ends processing here, and the fallback is
                // skipped.
                return;
            }
        } catch (Throwable th2) {
            // If the handler rethrows the same exception, that exception is reported as is. A
            // different one is wrapped, with the original added as suppressed, so that neither is
            // lost.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ThrowableUtilsKt.addSuppressedSafely(runtimeException, th);
                th = runtimeException;
            }
            UncaughtCoroutineExceptions.handle(coroutineContext2, th);
            return;
        }
        UncaughtCoroutineExceptions.handle(coroutineContext2, th);
    }
}
