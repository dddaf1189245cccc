/*
 * Unchecked Android runtime exception that carries only a message string.
 */
package talnolor;

import android.util.AndroidRuntimeException;

public final class TalnolorRuntimeException2 extends AndroidRuntimeException {
    public TalnolorRuntimeException2(String msg) {
        super(msg);
    }
}
