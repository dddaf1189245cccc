/*
 * On each size change, stores the size in dp into offsetState and passes a midpoint coordinate to
 * sizeHolder.update.
 */
package talnolor

// onSizeChanged callback
class OnSizeChangedLambda(
    val density: Density,
    val offsetState: MutableState<DpSize>,
    val sizeHolder: SizeHolder
) : UnaryFunction<CoordinateSpace, Unit?> {

    public override fun invoke(it: CoordinateSpace) {
        val dpSize = SizeUtils.toDpSize(it.size, density)
        val dp = DpSize(dpSize)
        offsetState.value = dp

        // The low 32 bits of the position are read as a float; half of the low 32 bits of the size
        // is added using integer division, so 101 adds 50.
        val ndimensionalBase = Float.fromBits((CoordinateUtils.positionOf(it) and 0xffffffffL).toInt()) +
                ((it.size and 0xffffffffL).toInt() / 2)
        sizeHolder.update(ndimensionalBase)
        return
    }


}
