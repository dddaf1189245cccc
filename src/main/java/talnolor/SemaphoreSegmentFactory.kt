/*
 * Builds a SemaphoreSegment from an id and the previous segment, passing 0 as third argument;
 * CREATE_SEGMENT is the only instance.
 */
package talnolor

public class SemaphoreSegmentFactory private constructor() : TwoArgFunction<Long, SemaphoreSegment?, SemaphoreSegment> {
    public override operator fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    public companion object {
        public val CREATE_SEGMENT: SemaphoreSegmentFactory = SemaphoreSegmentFactory()
    }
}
