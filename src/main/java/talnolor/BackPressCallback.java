/*
 * Back-press callback that reads a function out of a Compose state on each press and invokes it,
 * so whatever value the state holds at press time is what runs.
 */
package talnolor;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.MutableState;

public final class BackPressCallback extends OnBackPressedCallback {
    public final MutableState enabledState;

    public BackPressCallback(MutableState mutableState, boolean z) {
        super(z);
        this.enabledState = mutableState;
    }

    @Override
    public final void handleOnBackPressed() {
        ((NoArgFunction) this.enabledState.getValue()).invoke();
    }
}
