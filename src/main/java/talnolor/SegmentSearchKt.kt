package talnolor

/**
 * Binary search over the first `segments.size` entries of [SegmentTable.offsets] for
 * [chunkIndex] + 1. Returns the matching index, or the insertion point when there is no match.
 */
fun SegmentTable.findSegmentIndex(chunkIndex: Int): Int {
    val offsets = offsets
    // The search looks for chunkIndex + 1, not chunkIndex itself.
    val target = chunkIndex + 1
    var low = 0
    // Only the first segments.size offsets are searched, and they must be in ascending order.
    var high = segments.size - 1
    var found = -1
    while (low <= high) {
        // Unsigned shift gives a midpoint that cannot go negative on overflow.
        val mid = (low + high) ushr 1
        val value = offsets[mid]
        if (value < target) {
            low = mid + 1
        } else if (value > target) {
            high = mid - 1
        } else {
            found = mid
            break
        }
    }
    // With no match, low is the index of the first offset above the target.
    return if (found >= 0) found else low
}
