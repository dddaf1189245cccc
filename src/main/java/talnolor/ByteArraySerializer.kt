/*
 * Serializes byte arrays one element at a time: decoding appends each byte to a growable builder,
 * and encoding writes the first collectionSize bytes in index order.
 */
package talnolor

import kotlinx.serialization.KSerializer

internal class ByteArraySerializer(x: KSerializer<Byte>) :
    PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(x) {

    override fun ByteArray.collectionSize(): Int = size

    override fun empty(): ByteArray = ByteArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder) {
        val x = decoder.decodeByteElement(descriptor, index)

        builder.ensureCapacity()
        builder.buffer[builder.position++] = x
    }

    override fun ByteArray.toBuilder(): ByteArrayBuilder = ByteArrayBuilder().apply {
        // The builder starts from the existing array with position at its end, so newly decoded
        // bytes are appended after the current contents.
        this.buffer = this@toBuilder
        this.position = this@toBuilder.size
        ensureCapacity(10)
    }

    override fun writeContent(encoder: CompositeEncoder2, collection: ByteArray, collectionSize: Int) {
        for (index in 0 until collectionSize) encoder.encodeByteElement(descriptor, index, collection[index])
    }

    companion object {
        val INSTANCE = ByteArraySerializer(ByteSerializer)
    }
}
