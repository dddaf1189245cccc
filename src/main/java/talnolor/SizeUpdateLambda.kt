/*
 * Takes coordinates and stores the parent's size, converted by toFloatSize, in sizeState. It then
 * stores the root's size in layoutState.
 */
package talnolor

import androidx.compose.runtime.MutableState

class SizeUpdateLambda(
    private val sizeState: MutableState<ParentSize>,
    private val layoutState: MutableState<ZeroChecker>,
) : Function1<CoordinateSpace, Unit> {

    override fun invoke(coordinates: CoordinateSpace) {
        val parent = coordinates.getParent()
        // This stays 0 when the coordinates have no parent.
        var size: Long = 0

        if (parent != null) {
            size = SizeConversions.toFloatSize(parent.getSize())
        }

        sizeState.value = ParentSize(size)

        val rootSize: Long = CoordinateSpaceKt.findRoot(coordinates).getSize()
        layoutState.value = ZeroChecker(rootSize)
    }
}
