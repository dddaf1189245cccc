/*
 * Base class for serializers of collection-like types. deserializeInto fills a Builder through a
 * composite decoder and turns it into the result with toResult. The Builder is either new or
 * seeded from a previous collection. Subclasses supply builder creation and sizing, element reads,
 * capacity checks and conversion both ways.
 */
package talnolor

abstract class CollectionSerializer<Element, Collection, Builder> : x09<Collection> {

    override fun deserialize(decoder: em3): Collection {
        return deserializeInto(decoder, null)
    }

    fun deserializeInto(decoder: em3, previous: Collection?): Collection {
        // Given a previous collection, decoded elements go into a builder that already holds its
        // contents.
        val builder = if (previous != null) toBuilder(previous) else builder()
        // Added to every decoded index so that new elements land after existing ones; for example,
        // a previous collection of 3 turns decoded index 0 into 3.
        val startIndex = builderSize(builder)
        val compositeDecoder = decoder.b(descriptor)
        // Sequential decoding knows the size up front; otherwise elements arrive by index
        if (!compositeDecoder.y()) {
            while (true) {
                val index = compositeDecoder.j(descriptor)
                // -1 marks the end of the indexed element stream.
                if (index == -1) {
                    break
                }
                readElement(compositeDecoder, index + startIndex, builder)
            }
        } else {
            val size = compositeDecoder.I(descriptor)
            // Gives the builder the element count before readAll reads that many elements starting
            // at startIndex.
            checkCapacity(size, builder)
            readAll(compositeDecoder, builder, startIndex, size)
        }
        // Ends the composite structure after all reads and before the builder is converted.
        compositeDecoder.c(descriptor)
        return toResult(builder)
    }

    abstract fun builder(): Builder

    abstract fun builderSize(builder: Builder): Int

    abstract fun checkCapacity(size: Int, builder: Builder)

    abstract fun collectionIterator(collection: Collection): Iterator<Element>

    abstract fun collectionSize(collection: Collection): Int

    abstract fun readAll(decoder: tz1, builder: Builder, startIndex: Int, size: Int)

    abstract fun readElement(decoder: tz1, index: Int, builder: Builder)

    abstract fun toBuilder(collection: Collection): Builder

    abstract fun toResult(builder: Builder): Collection
}
