package talnolor

class ItemLayout(
    val spacing: Int,
    val items: List<Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val placeables = items
        // Widths 40 and 60 with spacing 8 give offsets 0 and 48.
        var x = 0 // Start at offset zero

        placeables.forEach { placeable ->
            // Place each item at its X offset
            scope.placeRtlAware(placeable, x, 0)

            x += placeable.width + spacing
        }
    }
}
