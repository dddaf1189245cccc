/*
 * Adapts kotlinx.serialization's Decoder and CompositeDecoder to a tag-keyed source: subclasses
 * implement the decodeTaggedX reads, and this class works out which tag each read gets. Primitive
 * element reads take their tag straight from the descriptor. Nested serializable elements push
 * their tag onto tagStack, and the next value-level read pops it. The tagPopped flag tells
 * decodeQuote whether that nested read already consumed the tag, so each pushed tag is removed
 * once.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class TaggedDecoder : Decoder, CompositeDecoder {

    /**
     * Holds pushed element tags with the innermost last. decodeQuote pushes one entry per nested
     * serializable element, and popTag removes from the end.
     */
    val tagStack = ArrayList<String>()

    abstract fun decodeTaggedEnum(tag: Any, enumDescriptor: SerialDescriptor): Int

    /**
     * Removes the innermost tag and marks it consumed. On an empty stack lastIndex is -1, so
     * removeAt throws.
     */
    fun popTag(): Any {
        val tag = tagStack.removeAt(tagStack.lastIndex)
        tagPopped = true
        return tag
    }

    // Set when the tag of the current element was already consumed while decoding it
    var tagPopped = false

    abstract fun decodeTaggedBoolean(tag: Any): Boolean
    abstract fun decodeTaggedByte(tag: Any): Byte
    abstract fun decodeTaggedShort(tag: Any): Short
    abstract fun decodeTaggedInt(tag: Any): Int
    abstract fun decodeTaggedLong(tag: Any): Long
    abstract fun decodeTaggedFloat(tag: Any): Float
    abstract fun decodeTaggedDouble(tag: Any): Double
    abstract fun decodeTaggedChar(tag: Any): Char
    abstract fun decodeTaggedString(tag: Any): String

    abstract fun decodeTaggedInline(tag: Any, inlineDescriptor: SerialDescriptor): Decoder

    /**
     * Renders the stack as a path, so tags ["user", "id"] give "$.user.id" and an empty stack
     * gives "$".
     */
    fun currentPath() =
        if (tagStack.isEmpty()) "$" else tagStack.joinToString(".", prefix = "$.")

    /**
     * Open so a subclass can rename elements, and because getTag goes through it, an override
     * changes every tag this class hands out.
     */
    open fun elementName(desc: SerialDescriptor, index: Int): String =
        desc.getElementName(index)

    fun SerialDescriptor.getTag(index: Int): String {
        val nestedName = elementName(this, index)
        val parentName = tagStack.lastOrNull() ?: ""
        return composeName(parentName, nestedName)
    }

    // Element tags are used as they are, without the parent tag as prefix
    private fun composeName(parentName: String, childName: String): String = childName

    fun elementTag(desc: SerialDescriptor, index: Int): String = desc.getTag(index)

    /**
     * Pushes the element tag, runs block, and pops the tag afterwards only if nothing in block
     * did, then clears the flag for the next element. For example, decoding an Int element pops
     * the tag through decodeInt, so only the reset runs here.
     */
    private inline fun <T> decodeQuote(
        desc: SerialDescriptor,
        index: Int,
        block: () -> T
    ): T {
        val tag = elementTag(desc, index)
        tagStack.add(tag)
        return block().also {
            if (!tagPopped) popTag()
            tagPopped = false
        }
    }

    /**
     * Consumes no tag, so inside decodeQuote the pushed tag is still on the stack and is popped
     * after the block.
     */
    final override fun decodeNull(): Nothing? = null

    /**
     * Value-level reads take their tag from the top of the stack, so they need a tag pushed
     * earlier by decodeQuote.
     */
    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int =
        decodeTaggedEnum(popTag(), enumDescriptor)

    final override fun decodeBoolean(): Boolean = decodeTaggedBoolean(popTag())
    final override fun decodeByte(): Byte = decodeTaggedByte(popTag())
    final override fun decodeShort(): Short = decodeTaggedShort(popTag())
    final override fun decodeInt(): Int = decodeTaggedInt(popTag())
    final override fun decodeLong(): Long = decodeTaggedLong(popTag())
    final override fun decodeFloat(): Float = decodeTaggedFloat(popTag())
    final override fun decodeDouble(): Double = decodeTaggedDouble(popTag())
    final override fun decodeChar(): Char = decodeTaggedChar(popTag())
    final override fun decodeString(): String = decodeTaggedString(popTag())

    override fun decodeInline(descriptor: SerialDescriptor): Decoder =
        decodeTaggedInline(popTag(), descriptor)

    /**
     * Element-level primitive reads derive the tag from the descriptor and leave tagStack and
     * tagPopped untouched.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeTaggedBoolean(elementTag(descriptor, index))

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        decodeTaggedByte(elementTag(descriptor, index))

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        decodeTaggedShort(elementTag(descriptor, index))

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeTaggedInt(elementTag(descriptor, index))

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeTaggedLong(elementTag(descriptor, index))

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeTaggedFloat(elementTag(descriptor, index))

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeTaggedDouble(elementTag(descriptor, index))

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        decodeTaggedChar(elementTag(descriptor, index))

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeTaggedString(elementTag(descriptor, index))

    /**
     * Unlike decodeInline, which gets the inline descriptor from its caller, this passes the
     * element's own descriptor.
     */
    final override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeTaggedInline(elementTag(descriptor, index), descriptor.getElementDescriptor(index))

    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T =
        decodeQuote(descriptor, index) { decodeSerializableValue(deserializer) }

    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? =
        decodeQuote(descriptor, index) {
            // For a non-nullable deserializer, a false not-null mark yields null without any
            // popTag, so decodeQuote removes the tag. Nullable deserializers always go to
            // decodeSerializableValue.
            if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null
            else decodeSerializableValue(deserializer)
        }

}
