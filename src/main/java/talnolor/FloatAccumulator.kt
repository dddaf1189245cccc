/*
 * Keeps a running sum of the values the accumulator returns for each input.
 */
package talnolor

class FloatAccumulator(
    private val index: Int,
    private val accumulator: ScrollTrackerLambda
) {
    private var total = 0f

    suspend fun accumulate(f: Float) {
        val value = this.accumulator.invoke(f)
        this.total += value
    }
}
