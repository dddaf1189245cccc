package talnolor

abstract class TextSpanSource {

    lateinit var text: String

    val textRanges = IntArray(2)

    abstract fun getWordRange(characterOffset: Int): IntArray?

    abstract fun getLineRange(characterOffset: Int): IntArray?

    /**
     * Returns the shared range array holding the bounds, or null for a negative or empty range.
     */
    fun createRange(rangeStart: Int, rangeEnd: Int): IntArray? =
        if (rangeStart >= 0 && rangeEnd >= 0 && rangeStart != rangeEnd)
            /**
             * The same array is returned on every call, so a caller must copy the bounds before
             * the next call overwrites them.
             */
            textRanges.apply {
                textRanges.set(0, rangeStart)
                textRanges.set(1, rangeEnd)
            }
        else null
}
