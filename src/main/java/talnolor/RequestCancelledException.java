/*
 * Cancellation with a message, so catch blocks for CancellationException also catch it.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class RequestCancelledException extends CancellationException {

    public RequestCancelledException(String message) {
        super(message);
    }
}
