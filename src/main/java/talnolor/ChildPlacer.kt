/*
 * Lays children out in a row: each is placed at y 0 at the current shared offset, which then grows
 * by that child's width.
 */
package talnolor

import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ChildPlacer(
val children: ArrayList<Placeable>,
val offset: Ref.IntRef
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        children.forEach { child ->
            scope.place(
                child,
                offset.element,
                0
            )
            // The offset lives in the shared ref, so starting at 0 with widths 10 and 20 places
            // the children at x 0 and 10 and leaves the offset at 30.
            offset.element += child.width
        }
    }
}
