/*
 * A cancellation exception whose message states the waited timeout in milliseconds.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class TimeoutException2 extends CancellationException {
    public TimeoutException2(long j) {
        super("Timed out waiting for " + j + " ms");
    }

    /**
     * Does not walk the stack; it installs EmptyStackTrace.EMPTY_STACK_TRACE as the trace and
     * returns itself.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(EmptyStackTrace.EMPTY_STACK_TRACE);
        return this;
    }
}
