/*
 * Models a recursive tree: each group holds child groups of its own type, a list of booking
 * objects, description lines, an alt flag and an optional path. Serialization is hand-written in
 * the same way as the other model classes, with writeSelf emitting only non-default elements
 * unless the format wants defaults. Serializer wraps writeSelf in a structure and decodes elements
 * either in sequence or by index. The child-group element refers back to Serializer itself, so its
 * descriptor is NestedGroupsDescriptor, which builds the real list descriptor lazily.
 */
package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Every property has a default (empty list, false or null), and decoding turns absent lists back
 * into empty ones, so omitted elements round-trip to the same value.
 */
@Serializable(with = TariffBookingObjectGroup.Serializer::class)
data class TariffBookingObjectGroup(
    val bookingObjectGroups: List<TariffBookingObjectGroup> = emptyList(),
    val bookingObjectList: List<TariffBookingObject> = emptyList(),
    val description: List<String> = emptyList(),
    val alt: Boolean = false,
    val path: String? = null
) {
    companion object {
        /**
         * Indexed like the descriptor. Slot 0 is null because the child-group serializer,
         * ListSerializer(Serializer), is created where needed. Slots 3 and 4 use built-in
         * serializers, while slots 1 and 2 must stay non-null because the descriptor and decoder
         * read them with !! or casts.
         */
        @JvmField
        val serializers = arrayOf<KSerializer<*>?>(
            null,
            ListSerializer(TariffBookingObject.serializer()),
            ListSerializer(String.serializer()),
            null,
            null
        )

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: TariffBookingObjectGroup, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // List equality is by content, so any empty list equals this one whatever its element
            // type, which lets one value serve all three list checks.
            val emptyList = emptyList<Any>()
            // Element 0 recurses: ListSerializer(Serializer) writes each child group through this
            // same writeSelf, so the output nests as deep as the tree.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.bookingObjectGroups != emptyList)
                output.encodeSerializableElement(serialDesc, 0, ListSerializer(Serializer), self.bookingObjectGroups)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.bookingObjectList != emptyList)
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<List<TariffBookingObject>>, self.bookingObjectList)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.description != emptyList)
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<List<String>>, self.description)
            // alt is written only when true, unless defaults are requested, matching its false
            // default.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.alt)
                output.encodeBooleanElement(serialDesc, 3, self.alt)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.path != null)
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.path)
        }
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<TariffBookingObjectGroup> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.TariffBookingObjectGroup") {
            // The child-group slot uses the lazily forwarding descriptor; the other elements take
            // descriptors that already exist.
            element("bookingObjectGroups", NestedGroupsDescriptor, isOptional = true)
            element("bookingObjectList", TariffBookingObjectGroup.serializers[1]!!.descriptor, isOptional = true)
            element("description", TariffBookingObjectGroup.serializers[2]!!.descriptor, isOptional = true)
            element("alt", Boolean.serializer().descriptor, isOptional = true)
            element("path", String.serializer().nullable.descriptor, isOptional = true)
        }
        /**
         * The structure opened here must be closed after writeSelf so the format can finish the
         * object.
         */
        override fun serialize(encoder: Encoder, value: TariffBookingObjectGroup) {
            val output = encoder.beginStructure(descriptor)
            TariffBookingObjectGroup.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
        /**
         * Order must match the descriptor. Slot 0 wraps this serializer in a list, so child groups
         * are handled recursively.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ListSerializer(this),
            TariffBookingObjectGroup.serializers[1]!!,
            TariffBookingObjectGroup.serializers[2]!!,
            Boolean.serializer(),
            String.serializer().nullable
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): TariffBookingObjectGroup {
            val descriptor = descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            // Lists start as null, not empty, so the first decode of each passes no previous
            // value; absent ones become empty at construction.
            var bookingObjectGroups: List<TariffBookingObjectGroup>? = null
            var bookingObjectList: List<TariffBookingObject>? = null
            var description: List<String>? = null
            var alt = false
            var path: String? = null

            // A sequential format supplies all five elements in order, read without index lookup.
            if (compositeDecoder.decodeSequentially()) {
                bookingObjectGroups = compositeDecoder.decodeSerializableElement(descriptor, 0, ListSerializer(this), bookingObjectGroups)
                bookingObjectList = compositeDecoder.decodeSerializableElement(descriptor, 1, TariffBookingObjectGroup.serializers[1] as DeserializationStrategy<List<TariffBookingObject>>, bookingObjectList)
                description = compositeDecoder.decodeSerializableElement(descriptor, 2, TariffBookingObjectGroup.serializers[2] as DeserializationStrategy<List<String>>, description)
                alt = compositeDecoder.decodeBooleanElement(descriptor, 3)
                path = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), path)
            } else {
                // Other formats hand out indices in any order until -1; a repeated index decodes
                // again with the previous value passed in.
                var decoding = true
                while (decoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            bookingObjectGroups = compositeDecoder.decodeSerializableElement(descriptor, 0, ListSerializer(this), bookingObjectGroups)
                        }
                        1 -> {
                            bookingObjectList = compositeDecoder.decodeSerializableElement(descriptor, 1, TariffBookingObjectGroup.serializers[1] as DeserializationStrategy<List<TariffBookingObject>>, bookingObjectList)
                        }
                        2 -> {
                            description = compositeDecoder.decodeSerializableElement(descriptor, 2, TariffBookingObjectGroup.serializers[2] as DeserializationStrategy<List<String>>, description)
                        }
                        3 -> {
                            alt = compositeDecoder.decodeBooleanElement(descriptor, 3)
                        }
                        4 -> {
                            path = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), path)
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
            // The empty-list fallbacks match the constructor defaults, so a group decoded without
            // those keys equals one built with defaults.
            return TariffBookingObjectGroup(
                bookingObjectGroups ?: emptyList(),
                bookingObjectList ?: emptyList(),
                description ?: emptyList(),
                alt,
                path,
            )
        }
    }

    /**
     * The descriptor of the nested group list. It holds groups of this same type, so it is built
     * on first use, after this class's descriptor exists.
     */
    @OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
    private object NestedGroupsDescriptor : SerialDescriptor {
        /**
         * Built on the first call to any member below; each member only forwards, so this element
         * reports the same name, kind and elements as the plain list descriptor.
         */
        private val original: SerialDescriptor by lazy { ListSerializer(Serializer).descriptor }
        override val serialName: String get() = original.serialName
        override val kind: SerialKind get() = original.kind
        override val elementsCount: Int get() = original.elementsCount
        override fun getElementName(index: Int): String = original.getElementName(index)
        override fun getElementIndex(name: String): Int = original.getElementIndex(name)
        override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
        override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
        override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
    }
}
