/*
 * Serializes a BooleanArray element by element through a composite encoder and decoder. Decoding
 * appends each boolean to a BooleanArrayBuilder that wraps an existing array. Encoding writes the
 * first size entries, using each entry's array position as its element index. INSTANCE is one
 * shared serializer built on BooleanSerializer.
 */
package talnolor

class BooleanArraySerializer2(elementSerializer: ElementSerializer) :
    PrimitiveArraySerializer2<Boolean, BooleanArray, BooleanArrayBuilder>(elementSerializer) {

    override fun empty() = BooleanArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun BooleanArray.toBuilder() = BooleanArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        // Only positions 0 until size are written, so a size of 0 writes no elements even if the
        // array is longer.
        for (i in 0..<size) {
            encoder.encodeBooleanElement(descriptor, i, content[i])
        }
    }

    override fun BooleanArray.collectionSize() = size

    companion object {
        @JvmField
        val INSTANCE = BooleanArraySerializer2(BooleanSerializer)
    }
}
