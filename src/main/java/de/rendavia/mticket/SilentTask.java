/*
 * Back-press callback that, while enabled, consumes back presses and does nothing.
 */
package de.rendavia.mticket;

import androidx.activity.OnBackPressedCallback;

public final class SilentTask extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
    }

    public SilentTask(boolean z) {
        super(z);
    }
}
