package talnolor;

import java.util.concurrent.CancellationException;

/**
 * A cancellation exception that has an empty stack trace.
 */
public final class LightweightCancellationException extends CancellationException {

    public static final LightweightCancellationException INSTANCE =
            new LightweightCancellationException();

    /**
     * The stack trace is always replaced with an empty one, which lets the shared INSTANCE be
     * thrown cheaply.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(EmptyStackTrace.EMPTY_STACK_TRACE);
        return this;
    }
}
