/*
 * Creates records of one kind: create gets a Duration from source for the given converter and
 * wraps it in a RecordImpl with the stored kind, converter and stream.
 */
package talnolor

internal class RecordFactory<T>(
    private val kind: Int,
    private val source: SheetCache,
    private val converter: Converter,
    private val stream: Long
) : RecordCreator<T> {
    override fun create(bidirectionalConverter: BidirectionalConverter): Record<T> {
        val duration: Duration = source.create(bidirectionalConverter)
        return RecordImpl(kind, duration, converter, stream)
    }

    /**
     * The converter is matched by identity while source uses equals. Two factories holding equal
     * but distinct converters are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RecordFactory<*> &&
            other.kind == kind &&
            other.source == source &&
            other.converter === converter &&
            other.stream == stream
    }

    /**
     * Folds the fields with multiplier 31 in the order kind, source, converter, stream; e.g. kind
     * 2 starts the result at 62 before the source hash is added.
     */
    override fun hashCode(): Int {
        var result = kind * 31
        result = (source.hashCode() + result) * 31
        result = (converter.hashCode() + result) * 31
        return stream.hashCode() + result
    }
}
