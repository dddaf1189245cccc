/*
 * A callback with no arguments that passes the dismiss handler, popup properties and layout
 * direction to the popup layout each time it is invoked.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout

internal class PopupUpdateLambda(
        private val popupLayout: PopupLayout,
        private val onDismissRequest: NoArgFunction<Unit?>,
        private val popupProperties: PopupProperties,
        testTag: String,
        private val layoutDirection: LayoutDirection
) : NoArgFunction<Unit> {
    override fun invoke() {
        popupLayout.j(onDismissRequest, popupProperties,layoutDirection)
    }
}
