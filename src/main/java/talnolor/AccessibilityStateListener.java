/*
 * On every touch-exploration change, whatever the new state, re-reads the enabled accessibility
 * services into the view's h_2 field.
 */
package talnolor;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final androidx.compose.ui.platform.c view;

    public AccessibilityStateListener(androidx.compose.ui.platform.c view) {
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean it) {
        androidx.compose.ui.platform.c delegate = view;
        // The -1 argument equals the all-feedback-types mask, so services of any feedback kind are
        // included.
        delegate.h_2 = delegate.d.getEnabledAccessibilityServiceList(-1);
    }
}
