/*
 * Places five lists of placeables, in list order, during a layout's placement pass. Each list
 * shares one y position, and only the fifth list gets an x offset, taken from margin.start.
 */
package talnolor

class PlacementLambda(private val firstRow: ArrayList<Placeable>, private val secondRow: ArrayList<Placeable>,private val thirdRow: ArrayList<Placeable>, private val fourthRow: ArrayList<Placeable>, private val fifthRow: ArrayList<Placeable>, private val gap: Int, private val height: Int, private val  offset: Int, private val  startOffset: Int?, private val margin: Margin?, private val  endOffset: Int?) :
    (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        for (placeable in firstRow) {
            Placeable.PlacementScope.place(scope, placeable, 0, gap)
        }
        for (placeable in secondRow) {
            Placeable.PlacementScope.place(scope, placeable, 0, 0)
        }
        for (placeable in thirdRow) {
            // The third list sits offset above the bottom: with height 100 and offset 20 its y is
            // 80.
            Placeable.PlacementScope.place(scope, placeable, 0, height - offset)
        }
        for (placeable in fourthRow) {
            // A null offset counts as 0, so with startOffset null these placeables go to y equal
            // to height.
            Placeable.PlacementScope.place(scope, placeable, 0, height - (startOffset ?: 0))
        }
        for (placeable in fifthRow) {
            // With margin null and endOffset 30 at height 100, the position is x 0 and y 70.
            Placeable.PlacementScope.place(scope, placeable, (margin?.start ?: 0), height - (endOffset ?: 0))
        }
    }
}
