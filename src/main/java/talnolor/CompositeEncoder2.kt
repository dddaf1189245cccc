/*
 * Declares the calls for writing a structure one element at a time. beginStructure opens a nested
 * structure. Typed methods or a serializer then write each element, addressed by descriptor and
 * index, and endStructure closes the structure.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy

public interface CompositeEncoder {
    /**
     * Opens the nested structure at index and returns the Encoder2 through which its contents are
     * written.
     */
    fun beginStructure(descriptor: ArrayTypeDescriptor, index: Int): Encoder2

    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    fun encodeByteElement(descriptor: ArrayTypeDescriptor, index: Int, value: Byte)

    fun encodeCharElement(descriptor: ArrayTypeDescriptor, index: Int, value: Char)

    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    /**
     * Unlike the other element methods, this takes the descriptor last, so callers must pass index
     * and value first.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<in T>,
        value: T
    )

    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<in T>,
        value: T
    )

    fun encodeShortElement(descriptor: ArrayTypeDescriptor, index: Int, value: Short)

    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    fun endStructure(descriptor: SerialDescriptor)

    /**
     * Defaults to true, so an implementation that does not override this accepts every element.
     */
    fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean =
        true
}
