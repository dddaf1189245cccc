/*
 * Key listener wrapper that first gives delete and forward-delete key presses to a custom delete
 * handler, and falls back to the wrapped listener otherwise. All other callbacks are forwarded
 * unchanged. When the handler consumes a delete, the editable's meta key state is adjusted the
 * same way as after any keypress, and the wrapped listener is not consulted for that key.
 */
package talnolor;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyFilterListener implements KeyListener {
    public final KeyListener delegate;
    public final KeyHandler metaState;

    public MetaKeyFilterListener(KeyListener keyListener) {
        KeyHandler handler = new KeyHandler();
        this.delegate = keyListener;
        this.metaState = handler;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        // 67 = KEYCODE_DEL, 112 = KEYCODE_FORWARD_DEL
        if (i == 67) {
            // The third argument is false for KEYCODE_DEL and true for KEYCODE_FORWARD_DEL, which
            // tells the handler the two delete directions apart.
            z = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        } else {
            z = false;
        }
        // A separate check is needed because i can match at most one of the two codes; for any
        // other key, z stays false.
        if (i == 112) {
            z = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
        }
        if (z) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // The check short-circuits: a delete the handler consumed returns true without calling the
        // delegate, while an unconsumed DEL (z false) still reaches delegate.onKeyDown.
        if (z || this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }

    public static final class KeyHandler {}
}
