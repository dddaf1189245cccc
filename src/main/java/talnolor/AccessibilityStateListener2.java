/*
 * Mirrors the accessibility services state into an observable boolean. Each change callback runs
 * the holder's static isEnabled check on the reported manager and stores the result in
 * accessibilityEnabled, which reads false until the first callback.
 */
package talnolor;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener2 implements AccessibilityManager.AccessibilityServicesStateChangeListener {

    public final AccessibilityStateHolder helper;
    public final MutableState2 accessibilityEnabled = StateFactory2.mutableStateOf(false);

    public AccessibilityStateListener2(AccessibilityStateHolder helper) {
        this.helper = helper;
    }

    @Override
    public final void onAccessibilityServicesStateChanged(AccessibilityManager accessibilityManager) {
        helper.getClass();
        boolean a = AccessibilityStateHolder.isEnabled(accessibilityManager);
        accessibilityEnabled.setValue(a);
    }
}
