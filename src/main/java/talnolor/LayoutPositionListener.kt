/*
 * Layout callback that acts only while disabled and given a holder. It measures the coordinates'
 * bounds within the layout root and converts the bottom edge through density. It adds offset and
 * stores the result as the holder's height.
 */
package talnolor

class LayoutPositionListener(
    val enabled: Boolean,
    val state: StateHolder9?,
    val density: DisplayDensity,
    val offset: Float,
) : (CoordinateSpace) -> Unit {
    override fun invoke(layoutCoordinates: CoordinateSpace) {
        if (!this.enabled) {
            val holder = this.state
            if (holder != null) {
                val nodeCoordinator = LayoutNodes.findRoot(layoutCoordinates)
                val bounds = nodeCoordinator.boundingBoxOf(layoutCoordinates, true)
                val bottomOffset = this.density.toDimension(bounds.bottom) + this.offset
                holder.height.value = Dimension(bottomOffset)
            }
        }
    }
}
