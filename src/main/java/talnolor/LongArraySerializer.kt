/*
 * Serializes LongArray values through the shared primitive-array base class. Decoding appends each
 * long to a growable LongArrayList builder, and encoding writes elements in index order.
 */
package talnolor

import kotlinx.serialization.KSerializer

internal class LongArraySerializer(elementSerializer: KSerializer<Long>) : PrimitiveArraySerializer<Long, LongArray, LongArrayList>(elementSerializer) {
    companion object {
        /**
         * Single shared instance, built on the long element serializer.
         */
        val  instance = LongArraySerializer(LongSerializer)
    }

    override fun LongArray.collectionSize(): Int = this.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayList) {
        builder.add(element = decoder.decodeLongElement(
            descriptor,
            index
        ))
    }

    override fun LongArray.toBuilder(): LongArrayList = LongArrayList(this)

    override fun empty(): LongArray {
        return longArrayOf()
    }

    /**
     * Writes only the first size elements, so size must not exceed value.size or indexing throws.
     */
    override fun writeContent(encoder: ElementEncoder, value: LongArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeLongElement(
                descriptor,
                i,
                value[i]
            )
        }
    }
}
