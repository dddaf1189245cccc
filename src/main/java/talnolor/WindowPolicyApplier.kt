/*
 * Applies a window policy by updating the window's layout attributes.
 */
package talnolor

import android.view.Window

class WindowPolicyApplier : WindowPolicy() {
    override fun applyTo(window: Window) {
        WindowFlagHelper.updateAttributes(window.attributes)
    }
}
