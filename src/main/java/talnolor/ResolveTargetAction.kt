/*
 * Lambda that computes the rectangle to bring into view. It resolves the target through
 * PointerInputNode2 and returns null when that resolves to nothing. Otherwise it shifts the
 * rectangle by the negated offset the node's coordinator gives for its size.
 */
package talnolor

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.IntSize

class ResolveTargetAction(
    private val requestNode: PointerInputNode2,
    private val coordinates: NodeCoordinator,
    private val target: PointerTarget,
) : () -> Rect? {

    override fun invoke(): Rect? {
        val rect = PointerInputNode2.resolveTarget(requestNode, coordinates, target) ?: return null
        val coordinator = requestNode.coordinator
        if (coordinator.size == IntSize.Zero) {
            reportIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
        }
        return rect.translate(-coordinator.bringIntoViewOffset(rect, coordinator.size))
    }

}
