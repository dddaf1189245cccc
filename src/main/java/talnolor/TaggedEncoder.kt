/*
 * A base encoder that turns kotlinx.serialization's structured calls into tag-addressed writes
 * that subclasses implement. Primitive element calls take the tag from the descriptor's element
 * name and pass it straight to an encodeTagged writer. Nested serializable elements instead push
 * that tag. The nested value's own encode call, or endStructure, then pops it. Subclasses supply
 * the element naming, the tagged writers and endEncode.
 */
package talnolor

import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

abstract class TaggedEncoder : Encoder, CompositeEncoder {
    /**
     * Holds tags that are waiting for a value. Both serializable-element methods push onto it.
     * Each plain encode call, encodeInline, encodeEnum and endStructure pop from it.
     */
    val tagStack = ArrayList<String>()

    /**
     * Returns the element name chosen by the subclass for this index. The stack is left unchanged,
     * so tags for primitive elements never enter it.
     */
    fun SerialDescriptor.getTag(index: Int): String {
        val nestedName = elementName(this, index)
        // The parent tag is looked up, but the element name alone is used as the tag.
        tagStack.lastOrNull()
        return nestedName
    }

    abstract fun elementName(descriptor: SerialDescriptor, index: Int): String

    private fun pushTag(name: String) {
        tagStack.add(name)
    }

    /**
     * Removes and returns the newest tag. An empty stack, as when a primitive is encoded with no
     * enclosing element call, throws SerializationException.
     */
    fun popTag(): Any = if (tagStack.isNotEmpty()) tagStack.removeAt(tagStack.lastIndex)
    else throw SerializationException("No tag in stack for requested element")

    abstract fun encodeTaggedEnum(tag: Any, enumDescriptor: SerialDescriptor, ordinal: Int)

    abstract fun encodeTaggedBoolean(tag: Any, value: Boolean)
    abstract fun encodeTaggedShort(tag: Any, value: Short)
    abstract fun encodeTaggedByte(tag: Any, value: Byte)
    /**
     * Unlike the other writers, this one takes the value before the tag. encodeIntElement and
     * encodeInt both pass their arguments in that order.
     */
    abstract fun encodeTaggedInt(value: Int, tag: Any)
    abstract fun encodeTaggedLong(tag: Any, value: Long)
    abstract fun encodeTaggedFloat(tag: Any, value: Float)
    abstract fun encodeTaggedDouble(tag: Any, value: Double)
    abstract fun encodeTaggedChar(tag: Any, value: Char)
    abstract fun encodeTaggedString(tag: Any, value: String)

    abstract fun encodeTaggedInline(
        tag: Any,
        inlineDescriptor: SerialDescriptor
    ): Encoder

    /**
     * Pops only while a tag remains, so ending a structure with an empty stack does not throw.
     * endEncode runs afterwards in every case.
     */
    final override fun endStructure(descriptor: SerialDescriptor) {
        if (tagStack.isNotEmpty()) popTag()
        endEncode(descriptor)
    }

    abstract fun endEncode(descriptor: SerialDescriptor)

    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeTaggedBoolean(descriptor.getTag(index), value)
    }

    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeTaggedByte(descriptor.getTag(index), value)
    }

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeTaggedShort(descriptor.getTag(index), value)
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeTaggedInt(value, descriptor.getTag(index))
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeTaggedLong(descriptor.getTag(index), value)
    }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeTaggedFloat(descriptor.getTag(index), value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeTaggedDouble(descriptor.getTag(index), value)
    }

    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeTaggedChar(descriptor.getTag(index), value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeTaggedString(descriptor.getTag(index), value)
    }

    final override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // The tag is pushed before delegating so the nested value's encode call can pop it. For
        // example, an Int element pushes its name, then encodeInt pops that name and writes the
        // value with it.
        pushTag(descriptor.getTag(index))
        encodeSerializableValue(serializer, value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // Pushes the tag exactly as the non-null variant does, then hands the possibly null value
        // on.
        pushTag(descriptor.getTag(index))
        encodeNullableSerializableValue(serializer, value)
    }

    /**
     * Inline elements get their tag and element descriptor directly, with nothing pushed.
     */
    final override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder =
        encodeTaggedInline(descriptor.getTag(index), descriptor.getElementDescriptor(index))

    /**
     * An inline value reached through encodeSerializableElement uses the tag pushed there.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder =
        encodeTaggedInline(popTag(), descriptor)

    /**
     * Each plain encode call consumes the tag pushed for it by the enclosing element call and
     * forwards the value to the matching tagged writer.
     */
    final override fun encodeBoolean(value: Boolean) = encodeTaggedBoolean(popTag(), value)
    final override fun encodeByte(value: Byte) = encodeTaggedByte(popTag(), value)
    final override fun encodeShort(value: Short) = encodeTaggedShort(popTag(), value)
    final override fun encodeInt(value: Int) = encodeTaggedInt(value, popTag())
    final override fun encodeLong(value: Long) = encodeTaggedLong(popTag(), value)
    final override fun encodeFloat(value: Float) = encodeTaggedFloat(popTag(), value)
    final override fun encodeDouble(value: Double) = encodeTaggedDouble(popTag(), value)
    final override fun encodeChar(value: Char) = encodeTaggedChar(popTag(), value)
    final override fun encodeString(value: String) = encodeTaggedString(popTag(), value)
    /**
     * Enum values are passed on as their index, together with the popped tag.
     */
    final override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) =
        encodeTaggedEnum(popTag(), enumDescriptor, index)
}
