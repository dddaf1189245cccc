/*
 * Passes the upper 32 bits of the packed size on as the offset.
 */
package talnolor

class ScrollOffsetListener(val state: ScrollOffsetState) : Function1<LongSize, Unit> {

    override operator fun invoke(size: LongSize) {
        // Example: packed 0x0000006400000032 gives 100f.
        state.offset.update(
                (size.packedValue shr 32).toInt().toFloat()
        )
    }
}
