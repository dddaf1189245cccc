/*
 * Reads and writes a JsonArray as a list of JSON elements, and ListSerializer hands each element
 * to JsonElementSerializer. Both directions first pass the decoder or encoder to asJsonDecoder or
 * asJsonEncoder. The nested descriptor reports a list kind under its own serial name and sends
 * element lookups to the list serializer's descriptor.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray

internal object JsonArraySerializer : KSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        asJsonDecoder(decoder)
        // The decoded list of elements is wrapped in a JsonArray, so an empty JSON array gives an
        // empty JsonArray.
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        asJsonEncoder(encoder)
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }

    /**
     * Keeps the fixed JsonArray serial name instead of the list serializer's own name, while
     * element queries go to elementDescriptor.
     */
    @OptIn(ExperimentalSerializationApi::class)
    object JsonArrayDescriptor : SerialDescriptor {
        const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonArray"
        val elementDescriptor: SerialDescriptor = ListSerializer(JsonElementSerializer).descriptor

        override val serialName: String get() = SERIAL_NAME
        override val kind: SerialKind get() = StructureKind.LIST
        /**
         * The count stays 1 whatever the array's length, and names are plain indices, so index 2
         * is named "2".
         */
        override val elementsCount: Int get() = 1
        override fun getElementName(index: Int): String = index.toString()
        override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptor.getElementDescriptor(index)
        override fun getElementAnnotations(index: Int): List<Annotation> = elementDescriptor.getElementAnnotations(index)
        override val annotations: List<Annotation> get() = emptyList()
        override fun getElementIndex(name: String): Int = elementDescriptor.getElementIndex(name)
        override val isNullable: Boolean
            get() = false

        @ExperimentalSerializationApi
        override fun isElementOptional(index: Int): Boolean = elementDescriptor.isElementOptional(index)
        override val isInline: Boolean
            get() = false
    }
}
