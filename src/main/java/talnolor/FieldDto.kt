/*
 * Holds one field description with four required and four optional elements and serializes it with
 * a hand-written kotlinx.serialization serializer. deserialize gathers elements into nullable
 * locals and sets one bit of seen per element index. It then calls the secondary constructor,
 * which rejects input lacking any required element before unwrapping them. Encoding goes through
 * the FieldDto.writeSelf extension, which always writes required elements and writes optional ones
 * only when non-null or when defaults are wanted. The descriptor, childSerializers, the when
 * branches, the bits and writeSelf share the element order 0 to 7, so they must change together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.throwMissingFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable
import haf.ProductModel

/**
 * The plugin uses the nested Serializer for this class. type, name, requestBlock and content have
 * no defaults and must be present in input.
 */
@Serializable(with = FieldDto.Serializer::class)
data class FieldDto(
        val type: String,
        val label: String? = null,
        val labelHtml: String? = null,
        val description: String? = null,
        val name: String,
        val requestBlock: String,
        val role: String? = null,
        val content: ProductModel
) {

    // Used by the serializer; each bit of seen marks an element that was decoded, 177 being the required ones.
    constructor(
            seen: Int,
            type: String?,
            label: String?,
            labelHtml: String?,
            description: String?,
            name: String?,
            requestBlock: String?,
            role: String?,
            content: ProductModel?
    ) : this(
            type.also { if (177 != (seen and 0xb1)) throwMissingFieldException(seen, 177, Serializer.descriptor) }!!,
            if ((seen and 2) == 0) null else label,
            if ((seen and 4) == 0) null else labelHtml,
            if ((seen and 8) == 0) null else description,
            name!!,
            requestBlock!!,
            if ((seen and 0x40) == 0) null else role,
            content!!
    )

    object Serializer : GeneratedSerializer<FieldDto> {

        // Eight elements are declared, and the string is the serial name, independent of the
        // Kotlin package.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.core.model.FieldDto", this, 8).apply {
            addElement("type", false)
            addElement("label", true)
            // The serial key is label_html, so input must use this snake_case name rather than the
            // property name; request_block below works the same way.
            addElement("label_html", true)
            addElement("description", true)
            // false marks name as required. The required indices 0, 4, 5 and 7 give the bits 1,
            // 0x10, 0x20 and 0x80, which sum to 177.
            addElement("name", false)
            addElement("request_block", false)
            addElement("role", true)
            addElement("content", false)
        }

        // Required strings get the plain StringSerializer and optional ones its nullable form,
        // while content uses ProductModel's own serializer.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                    StringSerializer,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer,
                    StringSerializer,
                    StringSerializer.nullable,
                    ProductModel.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): FieldDto {
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            var type: String? = null
            var label: String? = null
            var labelHtml: String? = null
            var description: String? = null
            var name: String? = null
            var requestBlock: String? = null
            var role: String? = null
            var content: ProductModel? = null
            var seen = 0
            // Sequential formats supply every element in order, so required strings are read
            // directly and seen becomes 255, all eight bits.
            if (composite.decodeSequentially()) {
                type = composite.decodeStringElement(descriptor, 0)
                label = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                labelHtml = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                description = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                name = composite.decodeStringElement(descriptor, 4)
                requestBlock = composite.decodeStringElement(descriptor, 5)
                role = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
                content = composite.decodeSerializableElement(descriptor, 7, ProductModel.serializer(), null)
                seen = 255
            } else {
                var reading = true
                while (reading) {
                    // Keys may come in any order. -1 ends the object, and an index outside 0 to 7
                    // throws UnknownFieldException.
                    when (val index: Int = composite.decodeElementIndex(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            // Required strings are read without a previous value, so a repeated
                            // key replaces the earlier one.
                            type = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            label = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, label)
                            seen = seen or 2
                        }
                        2 -> {
                            labelHtml = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, labelHtml)
                            seen = seen or 4
                        }
                        3 -> {
                            description = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
                            seen = seen or 8
                        }
                        4 -> {
                            name = composite.decodeStringElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            requestBlock = composite.decodeStringElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            role = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, role)
                            seen = seen or 0x40
                        }
                        7 -> {
                            // content passes its earlier value, so a repeated key hands the format
                            // the previously decoded object.
                            content = composite.decodeSerializableElement(descriptor, 7, ProductModel.serializer(), content)
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // The constructor masks seen with 0xb1 and throws a missing-field exception unless all
            // four required bits are set, before any !! runs. For example, input lacking
            // request_block gives seen = 0xdf, which masks to 0x91 = 145, not 177, so it throws.
            return FieldDto(seen, type, label, labelHtml, description, name, requestBlock, role, content)
        }

        override fun serialize(encoder: Encoder, value: FieldDto) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            // Encoding uses the FieldDto.writeSelf extension between opening and closing the
            // structure.
            value.writeSelf(output, descriptor)
            output.endStructure(descriptor)
        }
    }
}


/**
 * Required elements 0, 4, 5 and 7 are always written. Optional ones are written when non-null or
 * when shouldEncodeElementDefault asks for defaults.
 */
fun FieldDto.writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
    output.encodeStringElement(serialDesc, 0, type)
    if (output.shouldEncodeElementDefault(serialDesc, 1) || label != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, label)
    if (output.shouldEncodeElementDefault(serialDesc, 2) || labelHtml != null) output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, labelHtml)
    if (output.shouldEncodeElementDefault(serialDesc, 3) || description != null) output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, description)
    output.encodeStringElement(serialDesc, 4, name)
    output.encodeStringElement(serialDesc, 5, requestBlock)
    if (output.shouldEncodeElementDefault(serialDesc, 6) || role != null) output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, role)
    // content is written last, with the serializer deserialize uses, keeping descriptor order.
    output.encodeSerializableElement(serialDesc, 7, ProductModel.serializer(), content)
}
