/*
 * Pairs a measure output with its placeable node; two results are equal only when both parts are
 * equal, and the hash combines the two with the usual 31 multiplier.
 */
package talnolor

class PlaceableResult(
    val result: MeasureOutput,
    val placeable: PlaceableNode,
) : PlaceableState {
    /**
     * Computed on every read, so it follows whether the node's coordinates are attached right now.
     */
    override val isPlaced: Boolean
        get() {
            return placeable.nodeCoordinates().isAttached()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceableResult) return false

        if (result != other.result) return false
        return placeable == other.placeable
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + placeable.hashCode()
        return result1
    }

    override fun toString(): String {
        return "PlaceableResult(result=$result, placeable=$placeable)"
    }

}
