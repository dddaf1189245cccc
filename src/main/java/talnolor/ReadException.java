/*
 * IOException for read failures; the cause-only constructor reuses the cause's message, null when
 * there is no cause.
 */
package talnolor;

import java.io.IOException;

public class ReadException extends IOException {
    public ReadException() {
        this(null);
    }

    public ReadException(Throwable th) {
        super(th != null ? th.getMessage() : null, th);
    }

    public ReadException(String str, Throwable th) {
        super(str, th);
    }
}
