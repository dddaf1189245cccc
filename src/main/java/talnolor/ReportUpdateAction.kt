/*
 * A placement callback that places the captured item at the fixed x and y within the given scope.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ReportUpdateAction(
    val x: Int,
    val y: Int,
    val item: Positionable
) : Lambda<Unit>(1), UnaryFunction<Positionable.Scope, Unit> {
    override fun invoke(layoutX: Positionable.Scope) {
        Positionable.Scope.placeAt(layoutX, item, x, y)
    }
}
