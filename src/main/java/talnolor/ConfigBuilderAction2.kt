/*
 * Runs a placer over the stored items with the scope's nested-placement flag raised only during
 * placement, then reads the state.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ConfigBuilderAction2(
    private val state: ReadableState<Unit>,
    private val items: ArrayList<Any?>
) : Lambda<Unit>(1), (LayoutPlaceable.PlacingScope) -> Unit {
    override fun invoke(scope: LayoutPlaceable.PlacingScope) {
        val placer = PlaceablesPlacer(items)
        scope.inNestedPlacement = true
        placer.invoke(scope)
        scope.inNestedPlacement = false
        state.value
    }
}
