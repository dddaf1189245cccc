package talnolor

import kotlin.jvm.internal.Lambda

// Subtracts the delay from the lower half of the packed value.
class DelayDifferenceFunction : UnaryFunction, Lambda<Any?>(1) {
    companion object {
        val instance = DelayDifferenceFunction()
    }

    /**
     * Example: packedRange 0x0000000500000064 with delay 10 gives SearchResult(90, 0). Returns
     * null when there is no delay; the cast throws for non-SearchSource input.
     */
    override fun invoke(input: Any?): Any? {
        val source = input as SearchSource
        return source.delay?.let { delay ->
            SearchResult(
                (source.packedRange and 0xffffffffL).toInt() - delay.toInt(),
                0
            )
        }
    }
}
