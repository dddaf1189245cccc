/*
 * Serializer for UIntArrayValue that keeps its elements as a plain IntArray. Each element is
 * encoded as an inline int. Decoding appends into a UIntArrayBuilder created from the current
 * value.
 */
package talnolor

class IntArraySerializer(serializer: Serializer<*>) : ArraySerializerBase(serializer) {

    override fun collectionSize(o: Any?): Int {
        val storage = (o as UIntArrayValue).storage
        return storage.size
    }

    override fun readElement(decoder: StructureDecoder, index: Int, o: Any?) {
        val builder = o as UIntArrayBuilder
        val value = decoder.inlineElementDecoder(descriptor, index).readInt()
        // Called before the write, so that the slot at position can take the value and position
        // then advances by one.
        ArrayBuilderBase.ensureRoom(builder)
        builder.buffer[builder.position++] = value
    }

    override fun toBuilder(o: Any?): Any? {
        val storage = (o as UIntArrayValue).storage
        val builder = UIntArrayBuilder()
        // The builder starts on the existing storage with position at its end, so decoded elements
        // are appended after the ones already present.
        builder.buffer = storage
        builder.position = storage.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any? {
        return UIntArrayValue(IntArray(0))
    }

    /**
     * Writes only indices 0 until size, each as its own inline int element.
     */
    override fun writeContent(encoder: StructureEncoder, o: Any?, size: Int) {
        val storage = (o as UIntArrayValue).storage
        for (i in 0 until size) {
            encoder.inlineElementEncoder(descriptor, i).writeInt(storage[i])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = IntArraySerializer(UIntElementSerializer.INSTANCE)
    }
}
