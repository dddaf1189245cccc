package talnolor

import kotlin.jvm.internal.Lambda

class AlignmentOffsetLambda(val verticalAlignment: AlignmentSpec.Vertical) : Lambda<LongIntOffset>(2), Function2<LongSize, LayoutDir, LongIntOffset> {
    /**
     * Offsets only vertically, since x is always 0.
     */
    override fun invoke(size: LongSize, direction: LayoutDir): LongIntOffset {
        // x = 0 goes into the high 32 bits, the aligned y into the low 32 bits
        val offsetY = verticalAlignment.align(0, (size.packedValue and 0xFFFFFFFFL).toInt())
        return LongIntOffset((offsetY.toLong() and 0xFFFFFFFFL) or (0L shl 32))
    }
}
