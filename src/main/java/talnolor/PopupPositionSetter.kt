/*
 * Sets the stored position provider on the popup layout, calls layout.l(), and returns a new al.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout

internal class PopupPositionSetter(
    private val layout: PopupLayout,
    private val provider: akd,
) : Function1<a94, al> {
    override fun invoke(scope: a94): al {
        layout.positionProvider = provider
        layout.l()

        return al()
    }
}
