/*
 * Holds a sticky-header placement helper and a helper that pairs a WorkSpec's id with its
 * generation. positionStickyItems finds the header to pin for the first visible item and takes it
 * from measuredItems or from the provider. It then places the header at the leading edge, pushed
 * back if the next visible header would overlap it, and returns only the pinned items.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

object WorkSpecUtils {
    @JvmField
    var sharedInstance: SharedHolder? = null

    @JvmStatic
    fun positionStickyItems(
        itemAccessor: LayoutContext.ItemAccessor?,
        measuredItems: ArrayList<MeasuredItem>,
        intervalContent: IntArrayList,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        slotsPerLine: Int,
        maxOuterCrossAxisSize: Int,
        measuredItemProvider: UnaryFunction
    ): List<MeasuredItem> {
        var spanRange: MutableIntArrayList
        // Nothing is pinned without an accessor, measured items or header indices.
        if (itemAccessor == null || measuredItems.isEmpty() || intervalContent.size == 0) {
            return emptyList()
        }

        val firstIndex: Int = measuredItems.firstItem.index
        val lastIndex: Int = measuredItems.lastItem.index
        if (lastIndex - firstIndex >= 0) {
            val spanStart = intervalContent.size
            if (spanStart != 0) {
                val first = ClampUtils.until(0, spanStart)
                val last: Int = first.last
                val step = first.first
                var spanStart = -1

                // Keeps the last header index not past the first visible index, stopping at the
                // first larger one, so the headers must be ascending; for example, headers 0, 5
                // and 12 with first visible index 7 keep 5.
                if (step <= last) {
                    var index = step
                    while (true) {
                        val start: Int = intervalContent.get(index)
                        if (start > firstIndex) {
                            break
                        }
                        spanStart = intervalContent.get(index)
                        if (index == last) {
                            break
                        }
                        index += 1
                    }
                }

                // At most one index is pinned; -1 means no header comes before the first visible
                // item.
                spanRange = if (spanStart == -1) {
                    IntLists.EMPTY
                } else {
                    val stickyIndices = MutableIntArrayList(1)
                    stickyIndices.add(spanStart)
                    stickyIndices
                }
            } else {
                spanRange = IntLists.EMPTY
            }
        } else {
            spanRange =
                IntLists.EMPTY
        }

        val positionedItems: MutableList<MeasuredItem> = mutableListOf()
        val previousInterval: MutableList<MeasuredItem> = ArrayList(measuredItems.size)

        // Collects the measured items that are themselves headers, in list order.
        measuredItems.forEach { previous ->
            val index: Int = previous.index
            val indices: IntArray = intervalContent.content
            val size: Int = intervalContent.size
            for (idx in 0 until size) {
                if (indices[idx] == index) {
                    previousInterval.add(previous)
                    break
                }
            }
        }

        val slots: IntArray = spanRange.content
        val slotCount: Int = spanRange.size
        for (slotIndex in 0 until slotCount) {
            val index: Int = slots[slotIndex]
            // A header that is already measured is removed from the caller's measuredItems; any
            // other header is created by the provider.
            val eventIndex: Int = measuredItems.indexOfFirst { it.index == index }
            val item: MeasuredItem =
                if (eventIndex == -1)
                    measuredItemProvider.invoke(index) as MeasuredItem
                else
                    measuredItems.removeAt(eventIndex)

            val placeableOffset: Int = item.sizeWithSpacings()
            // Int.MIN_VALUE marks a header with no current offset.
            val min: Int = if (eventIndex == -1) {
                Integer.MIN_VALUE
            } else {
                // the packed offset keeps x in the high and y in the low 32 bits
                val offset = item.getOffset(0)
                (if (item.isVertical()) offset and 0xffffffffL else offset shr 32).toInt()
            }
            val next = previousInterval.firstOrNull { it.index != index }
            val max: Int = if (next != null) {
                val offset = next.getOffset(0)
                (if (next.isVertical()) offset and 0xffffffffL else offset shr 32).toInt()
            } else {
                Integer.MIN_VALUE
            }
            // The header keeps its own offset but never sits above -beforeContentPadding, then its
            // end is capped at the next header's start. Example: padding 0, offset -30, size 40
            // and next header at 20 give max(0, -30) = 0, then min(0, 20 - 40) = -20.
            var before: Int = if (min == Integer.MIN_VALUE) {
                -beforeContentPadding
            } else {
                Math.max(-beforeContentPadding, min)
            }
            if (max != Integer.MIN_VALUE) {
                before = Math.min(before, max - placeableOffset)
            }
            // The header is marked pinned, then placed with a cross-axis offset of 0.
            item.markPinned()
            item.position(before, 0, slotsPerLine, maxOuterCrossAxisSize)
            positionedItems.add(item)
        }
        return positionedItems
    }

    private val List<MeasuredItem>.lastItem
        get() = this[size - 1]
    private val List<MeasuredItem>.firstItem
        get() = this[0]


    @JvmStatic
    fun generationalId(spec: WorkSpec): GenerationalWorkId {
        return GenerationalWorkId(spec.id, spec.generation)
    }
}
