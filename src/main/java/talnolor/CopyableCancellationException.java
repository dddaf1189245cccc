package talnolor;

import java.util.concurrent.CancellationException;

/**
 * A CancellationException that can be copied, keeping its errorInfo and using itself as the copy's cause.
 */
public final class CopyableCancellationException extends CancellationException implements ErrorFactory {
    public final transient CoroutineHandle errorInfo;

    public CopyableCancellationException(String message, CoroutineHandle errorInfo) {
        super(message);
        this.errorInfo = errorInfo;
    }

    @Override
    public final Throwable createCopy() {
        String message = getMessage();
        if (message == null) {
            message = "";
        }
        // The copy keeps the message and errorInfo; a null message becomes an empty string.
        CopyableCancellationException cancellationException = new CopyableCancellationException(message, this.errorInfo);
        // The copy's cause is this original, so its stack trace stays reachable from the copy.
        cancellationException.initCause(this);
        return cancellationException;
    }
}
