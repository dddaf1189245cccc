/*
 * Keeps the host's sheet layer in step with the policy local: a null local undelegates any
 * existing sheet, and otherwise a missing sheet is created, delegated and stored.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.node.currentValueOf

class SwitchPlacementLambda(
    private val host: ScrollingSheet,
) : Function0<Unit> {
    override fun invoke() {
        when {
            host.currentValueOf(SheetLocals.policyKey) == null -> host.sheet?.let(host::undelegate)

            host.sheet == null -> {
                val layer = SheetLayer(
                    scope = host.scope,
                    enableSwipeDismiss = host.dismissible,
                    peekHeight = host.peekHeight,
                    dragCallback = SheetDragCallback(host),
                    stateCallback = SheetStateCallback(host),
                )

                host.delegate(layer)
                // Storing the layer makes later calls skip creation, so only one layer is
                // delegated at a time.
                host.sheet = layer
            }
        }
    }
}
