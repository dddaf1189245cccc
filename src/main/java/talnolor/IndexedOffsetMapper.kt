/*
 * Maps a chunk index to a list that pairs each entry's absolute position with a CreditItem. That
 * item is computed from the summed weight of the earlier entries and the entry's own weight.
 */
package talnolor

internal class IndexedOffsetMapper(
    private val rangeSource: IndexedSource2,
    private val weightCalculator: LayoutFactory
) : Function1<Int, List<Pair<Int, CreditItem>>> {

    override fun invoke(indexPair: Int): List<Pair<Int, CreditItem>> {
        val item = rangeSource.chunkAt(indexPair)
        var currentWeight = 0
        val result = ArrayList<Pair<Int, CreditItem>>(item.entries.size)

        val size = item.entries.size
        var offset = item.startIndex
        for (i in 0 until size) {
            // packedValue is truncated with toInt before use as a weight.
            val weightResult = item.entries[i].packedValue.toInt()

            // Example: weights 2 and 3 with startIndex 10 give (10, calculateWeight(0, 2)) and
            // (11, calculateWeight(2, 3)).
            result.add(offset to weightCalculator.calculateWeight(currentWeight, weightResult))
            currentWeight += weightResult
            offset++
        }

        return result
    }
}
