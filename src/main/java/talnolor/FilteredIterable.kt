/*
 * Iterable that builds a new SlotTableIterator from the same source, start index, visitor and
 * filter on every iterator() call.
 */
package talnolor

class FilteredIterable(
    private val source: SlotTableReader,
    private val startIndex: Int,
    private val visitor: GroupInfo,
    private val filter: PlaceholderBase
) : Marker3,
    Iterable<Any> {
    override fun iterator(): Iterator<Any> =
        SlotTableIterator(
            source,
            startIndex,
            visitor,
            filter,
        )
}
