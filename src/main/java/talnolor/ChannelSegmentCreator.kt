/*
 * Builds a channel segment from an id and a previous segment, reusing that segment's e value.
 */
package talnolor

object ChannelSegmentCreator : Function2<Long, ChannelSegment<Any?>, ChannelSegment<Any?>> {
    override fun invoke(p1: Long, p2: ChannelSegment<Any?>): ChannelSegment<Any?> {
        // Throws if the previous segment's e is null.
        return ChannelSegment(
            p1,
            p2,
            p2.e!!,
            0,
        )
    }
}
