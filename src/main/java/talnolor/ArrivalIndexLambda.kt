/*
 * Records into two shared references the index span of the segments it is applied to, and always
 * returns an empty string.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ArrivalIndexLambda (
        private val lowestIndex: Ref.IntRef,
        private val highestIndex: Ref.IntRef
) : Function1<RouteSegment2, String> {
    override fun invoke(segment: RouteSegment2): String {
        // -1 marks the start as unset, so only the first segment's start index is kept.
        if (lowestIndex.element == -1) {
            lowestIndex.element = segment.type.startIndex
        }
        // The end is exclusive: a segment ending at 7 leaves 8.
        highestIndex.element = segment.type.endIndex + 1
        return ""
    }
}
