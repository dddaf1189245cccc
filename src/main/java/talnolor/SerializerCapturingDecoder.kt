/*
 * A decoder that reads no input. It walks a deserializer only until the first request for a value,
 * stores the serializer that request implies in serializer, and throws SerializerCaptureException
 * to unwind the call. Structure and inline calls return the decoder itself so the walk can pass
 * through wrappers. Primitive requests store the matching built-in serializer, and element
 * requests for other values store the element's deserializer. The caller reads serializer after
 * catching the exception. One instance captures once, and a second capture attempt throws
 * IllegalStateException.
 */
package talnolor


import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

class SerializerCapturingDecoder(
    @JvmField val index: Int,
    override val serializersModule: JsonConfig
) : Decoder, CompositeDecoder {

    /**
     * Thrown only to stop the walk once serializer is set; it carries no message.
     */
    class SerializerCaptureException() : RuntimeException()



    /**
     * Every primitive decode follows this shape. The first call records the matching serializer
     * and throws the capture exception, and any later call throws IllegalStateException, so no
     * value is ever returned.
     */
    public override fun decodeBoolean(): Boolean {
        if (this.serializer == null) {
            this.serializer = Boolean.serializer()
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    public override fun decodeByte(): Byte {
        if (this.serializer == null) {
            serializer = ByteSerializer
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    public override fun decodeChar(): Char {
        if (this.serializer == null) {
            this.serializer = CharSerializer
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    public override fun decodeDouble(): Double {
        if (this.serializer == null) {
            this.serializer = Double.serializer()
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    /**
     * Enums are not captured; any enum request fails at once.
     */
    public override fun decodeEnum(enumDescriptor: TypeInfo3): Int {
        throw UnsupportedOperationException()
    }

    public override fun decodeFloat(): Float {
        if (this.serializer == null) {

            this.serializer = Float.serializer()
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    /**
     * Returning this lets the inline wrapper request its inner value from the same decoder, so the
     * captured serializer is the one for the wrapped value.
     */
    public override fun decodeInline(descriptor: TypeInfo3): Decoder {
        return this
    }


    public override fun beginStructure(descriptor: TypeInfo3): CompositeDecoder {
        return this
    }

    public override fun decodeInt(): Int {
        if (serializer == null) {
            intSerializer(Int.Companion)
            serializer = Int.serializer()
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    public override fun decodeLong(): Long {
        if (serializer == null) {

            serializer = Long.serializer()
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }


    /**
     * Reporting every value as non-null makes nullable wrappers go on to decode the inner value,
     * which is why decodeNull is treated as an error.
     */
    public override fun decodeNotNullMark(): Boolean {
        return true
    }

    public override fun decodeNull(): Nothing? {
        throw IllegalStateException("Null should not be decoded in this class")
    }

    public override fun decodeShort(): Short {
        if (serializer == null) {

            serializer = ShortSerializer
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }

    public override fun decodeString(): String {
        if (serializer == null) {
            stringSerializer(String.Companion)
            serializer = StringSerializer
            throw SerializerCaptureException()
        }
        throw IllegalStateException("serializer already set")
    }


    public override fun endStructure(descriptor: TypeInfo3) {
        throw IllegalStateException("This should not be reached")
    }

    public override fun I(descriptor: TypeInfo3): Int {
        CompositeDecoder.Z(this, descriptor)
        return -1
    }

    public override fun j(descriptor: TypeInfo3): Int {
        // Returns the index given at construction on every call.
        return index
    }

    public override fun decodeBooleanElement(descriptor: TypeInfo3, index: Int): Boolean {

        decodeBoolean()
        // decodeBoolean always throws, so this line is not reached. The same holds for each
        // element method below.
        throw NullPointerException()
    }

    public override fun decodeByteElement(descriptor: ArrayTypeDescriptor, index: Int): Byte {

        decodeByte()
        throw NullPointerException()
    }

    public override fun decodeCharElement(descriptor: ArrayTypeDescriptor, index: Int): Char {
        decodeChar()
        throw NullPointerException()
    }

    public override fun decodeDoubleElement(descriptor: TypeInfo3, index: Int): Double {

        decodeDouble()
        throw NullPointerException()
    }



    public override fun decodeFloatElement(descriptor: TypeInfo3, index: Int): Float {
        decodeFloat()
        throw NullPointerException()
    }

    public override fun decodeInlineElement(descriptor: ArrayTypeDescriptor, index: Int): Decoder {

        return this
    }

    public override fun decodeIntElement(descriptor: TypeInfo3, index: Int): Int {
        decodeInt()
        throw NullPointerException()
    }

    public override fun decodeLongElement(descriptor: TypeInfo3, index: Int): Long {
        decodeLong()
        throw NullPointerException()
    }

    public override fun <T> i0(descriptor: TypeInfo3, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T? {

        return deserializer.deserialize(this)
    }

    /**
     * Returning false tells kotlinx.serialization callers not to decode elements sequentially by
     * position.
     */
    override fun decodeSequentially(): Boolean {
        return false;
    }

    public override fun decodeShortElement(
        descriptor: ArrayTypeDescriptor,
        index: Int
    ): Short {

        decodeShort()

        throw NullPointerException()
    }

    public override fun decodeStringElement(descriptor: TypeInfo3, index: Int): String {

        decodeString()
        throw NullPointerException()
    }

    public override fun <T : Any> p0(deserializer: DeserializationStrategy<T>): T? {

        if (this.serializer != null) {
            throw IllegalStateException("serializer already set")
        }
        // A non-null deserializer is captured directly, and the cast throws ClassCastException if
        // it is not a ValueSerializer. A nullable one is run against this decoder so that its
        // inner request sets serializer. Returning without having set it is an error.
        if (!deserializer.descriptor.getIsMarkedNullable()) {

            this.serializer = deserializer as ValueSerializer<*>
            throw SerializerCaptureException()
        }


        deserializer.deserialize(this)
        if (this.serializer == null) {
            throw IllegalStateException("This should have ")
        }
        return super<Decoder>.p0(deserializer)
    }

    public override fun <T> o0(descriptor: TypeInfo3, index: Int,deserializer: DeserializationStrategy<T>, previousValue: T?): T {

        // A contextual deserializer is run rather than captured, so its own requests to this
        // decoder record the serializer it resolves to.
        if (deserializer.descriptor.getClassifier() == SerialKinds.Contextual) {
            return deserializer.deserialize(this)
        }

        if (this.serializer != null) {
            throw IllegalStateException("serializer already set")
        }

        this.serializer = deserializer
        throw SerializerCaptureException()



    }

    @JvmField
    var serializer: DeserializationStrategy<*>? = null
}
