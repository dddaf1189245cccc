/*
 * CancellationException that skips capturing a real stack trace and installs the shared
 * StackTraceDefaults.ELEMENTS instead, which keeps construction cheap.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException2
extends CancellationException {
    public LightweightCancellationException2(String string) {
        super(string);
    }

    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(StackTraceDefaults.ELEMENTS);
        return this;
    }
}
