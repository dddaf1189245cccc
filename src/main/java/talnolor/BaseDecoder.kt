/*
 * Base for kotlinx.serialization decoders that act as their own composite decoder. beginStructure
 * and decodeInline return this, so nested classes and inline values read from the same object and
 * its state. Subclasses supply the integer reads and, as CompositeDecoder requires, the element
 * indexes. Every other primitive, string and enum read throws ResponseParseException. Element
 * reads ignore descriptor and index and forward to the plain reads.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

internal abstract class BaseDecoder : Decoder, CompositeDecoder {

    /**
     * Always reports a value as present, so nullable elements are decoded as values, not null,
     * unless a subclass overrides this.
     */
    @ExperimentalSerializationApi
    override fun decodeNotNullMark(): Boolean = true

    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short

    @ExperimentalSerializationApi
    override fun decodeNull(): Nothing? = null

    override fun decodeBoolean(): Boolean = throwUntypedAccess()
    override fun decodeChar(): Char = throwUntypedAccess()
    override fun decodeDouble(): Double = throwUntypedAccess()
    override fun decodeFloat(): Float = throwUntypedAccess()
    override fun decodeString(): String = throwUntypedAccess()
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedAccess()

    /**
     * Resolves the element's own descriptor and passes it to decodeInline, which by default
     * returns this decoder.
     */
    final override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    /**
     * Nothing to close, since beginStructure opens no separate decoder.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * The position comes from the subclass's state, not from index. Because these forwards are
     * final, non-integer elements throw too.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()
    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()
    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()
    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()
    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()
    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()
    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()
    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // With decodeNotNullMark left true, both nullable and non-null deserializers are decoded.
        // decodeNull is reached only if a subclass returns false for a non-nullable descriptor.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else decodeNull()
    }

    /**
     * previousValue is ignored, so a repeated element replaces the earlier value rather than
     * merging with it.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    private fun throwUntypedAccess(): Nothing = throw ResponseParseException("${this::class} can't retrieve untyped values")
}
