/*
 * Placement lambda that places every child of firstChildren, then every child of secondChildren,
 * passing enabled to each place call.
 */
package talnolor

private class ForEachChildAction(
    val firstChildren: ArrayList<MeasuredItem>,
    val secondChildren: List<MeasuredItem>,
    val enabled: Boolean
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        firstChildren.fastForEach { child ->
            with(child) { scope.place(enabled) }
        }
        secondChildren.fastForEach { child ->
            with(child) { scope.place(enabled) }
        }
    }
}
