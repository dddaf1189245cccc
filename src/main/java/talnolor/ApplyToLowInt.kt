package talnolor

class ApplyToLowInt(
    private val function: (Int) -> Int,
) : (LongSize) -> LongSize {

    override fun invoke(value: LongSize): LongSize {

        val packed = value.packedValue;

        // Masking keeps the low half unsigned before the Int conversion.
        val low: Int = (packed and 0xFFFFFFFF).toInt()

        // Keeps the high 32 bits and replaces the low 32 bits
        val result = (packed shr 32).toInt().toLong() shl 32 or (function.invoke(low)
            .toLong() and 0xFFFFFFFF)

        return LongSize(result);

    }

}
