/*
 * InputConnection contract that adds a flush operation implementers must provide.
 */
package talnolor;

import android.view.inputmethod.InputConnection;

public interface ExtendedInputConnection extends InputConnection {
    void flush();
}
