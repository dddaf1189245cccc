/*
 * Listener that writes into an AtomicBoolean owned by the caller, so whoever created it sees each
 * update.
 */
package talnolor;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores whether the IME insets are controllable.
 */
public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    /**
     * @param visible Thread-safe variable
     */
    public ImeVisibilityListener(AtomicBoolean visible) {
        imeVisible = visible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // True when typeMask includes the IME bit; for example, a mask holding only status-bar
        // types gives false.
        imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
