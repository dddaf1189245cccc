/*
 * Checked I/O exception that carries a message and an underlying cause.
 */
package talnolor;

import java.io.IOException;

public final class DecodeException extends IOException {
    public DecodeException(String str, Throwable th) {
        super(str, th);
    }
}
