/*
 * Maps an Android KeyEvent to an id made from the packed key code and to a small action code.
 */
package talnolor;

import android.view.KeyEvent;

public final class KeyEventHelper {
    public static final long getKeyId(KeyEvent keyEvent) {
        return LongPacking.pack(keyEvent.getKeyCode());
    }

    /**
     * ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and any other action maps to 0.
     */
    public static final int getActionType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action != 0) {
            return action != 1 ? 0 : 1;
        }
        return 2;
    }
}
