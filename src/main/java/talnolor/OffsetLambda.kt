/*
 * Computes a vertical-only offset: while the flag is false it rounds the animated value, otherwise
 * it rounds the float state. X is packed as zero in the high 32 bits, and the mask keeps a
 * negative y intact in the low 32 bits.
 */
package talnolor

class OffsetLambda(private val sizeProvider: Animatable2, private val visibleFlag: ObservableState<Boolean>, private val offsetState: FloatStateHolder) : Function1<DensityScope, PackedIntOffset> {
    override fun invoke(scope: DensityScope): PackedIntOffset {
        val offset = if (!visibleFlag.value) {
            Rounding.roundToInt((sizeProvider.value as Number).toFloat())
        } else {
            Rounding.roundToInt(offsetState.floatValue)
        }
        // x is always 0, y is the rounded offset
        return PackedIntOffset((0L shl 32) or (offset.toLong() and 0xffffffffL))
    }
}
