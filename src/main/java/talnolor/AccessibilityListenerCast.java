/*
 * Casts an arbitrary object to the platform accessibility-services state change listener type. A
 * null passes through unchanged, and any other value that is not such a listener throws
 * ClassCastException.
 */
package talnolor;

import android.view.accessibility.AccessibilityManager$AccessibilityServicesStateChangeListener;

public final class AccessibilityListenerCast {
    public static AccessibilityManager$AccessibilityServicesStateChangeListener asAccessibilityStateListener(Object obj) {
        return (AccessibilityManager$AccessibilityServicesStateChangeListener) obj;
    }
}
