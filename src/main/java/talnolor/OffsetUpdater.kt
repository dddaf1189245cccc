/*
 * Given a container rectangle and a child rectangle, it finds the middle of the child's part
 * inside the container on each axis. It writes both fractions, packed into one Offset, to the
 * shared state.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OffsetUpdater(
    @JvmField val offset: MutableState<Offset>,
) : Lambda<Unit>(2), TwoArgFunction<Rect2, Rect2, Unit> {

    override fun invoke(container: Rect2, child: Rect2) {
        val defaultFraction = OffsetDefaults.DEFAULT_FRACTION
        offset.setValue(Offset(FloatPairPacker.packFloatPair(
            axisFraction(child.left, child.right, container.left, container.right, child.width()),
            axisFraction(child.top, child.bottom, container.top, container.bottom, child.height())
        )))
    }

    // Middle of the part of the child inside the container, as a fraction of the child's size
    private fun axisFraction(
        childStart: Int,
        childEnd: Int,
        containerStart: Int,
        containerEnd: Int,
        childSize: Int
    ): Float {
        // Worked case: child 0 to 100, container 50 to 200 gives (50 + 100) / 2 - 0 = 75, so 0.75.
        // Integer division truncates the midpoint before scaling.
        return if (childStart >= containerEnd) {
            0.0f
        } else if (childEnd <= containerStart) {
            1.0f
        } else if (childSize == 0) {
            0.0f
        } else {
            ((maxOf(containerStart, childStart) + minOf(containerEnd, childEnd)) / 2 - childStart).toFloat() / childSize
        }
    }
}
