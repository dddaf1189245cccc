/*
 * Unpacks a PackedSize into a SizeVector, x from the high 32 bits and y from the low 32 bits,
 * reversing SizeToPackedConverter.
 */
package talnolor

public object PackedToSizeConverter : (PackedSize) -> SizeVector {
    override fun invoke(it: PackedSize): SizeVector {
        val packedValue = it.packedValue
        // both halves NaN marks an unspecified value
        return if ((packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            SizeVector(
                java.lang.Float.intBitsToFloat((packedValue shr 32).toInt()),
                java.lang.Float.intBitsToFloat((packedValue and 0xFFFFFFFFL).toInt())
            )
        } else {
            // The shared UNSPECIFIED_SIZE instance is returned instead of a new vector.
            UNSPECIFIED_SIZE
        }
    }
}
