/*
 * Packs a SizeVector's raw float bits into one Long, x in the high half and y in the low half.
 * Masking y keeps its sign bit from filling the high half.
 */
package talnolor

public object SizeToPackedConverter : (SizeVector) -> PackedSize {
    override fun invoke(it: SizeVector): PackedSize {
        val x = it.x
        val y = it.y
        val packed = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        return PackedSize(packed)
    }
}
