/*
 * Records a placeable and its intrinsic size, measured by the layout adapter, into the shared
 * output state; a null placeable yields a zero size.
 */
package talnolor

private class LocationUpdater(
    private val outputState: OutputState,
    private val calculator: RtlAwareLayoutAdapter
) : (Placeable?) -> Unit {
    override fun invoke(it: Placeable?) {
        val width: Int
        val height: Int
        if (it != null) {
            width = calculator.intrinsicWidth(it)
            height = calculator.intrinsicHeight(it)
        } else {
            width = 0
            height = 0
        }
        outputState.size = IntSize(IntSize.pack(widthPixels = width, heightPixels = height))
        outputState.placeable = it
    }
}
