/*
 * Mirrors the system touch-exploration state into a mutable state, which stays false until the
 * first change callback.
 */
package talnolor;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationObserver implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MutableState2 touchExplorationState = StateFactory2.create(Boolean.FALSE);

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        touchExplorationState.setValue(Boolean.valueOf(enabled));
    }
}
