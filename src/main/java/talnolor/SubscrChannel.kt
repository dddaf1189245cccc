/*
 * Makes SubscrChannel serializable with kotlinx.serialization through a hand-written serializer
 * object. Nine elements keep fixed positions 0 to 8, set by the descriptor and followed by the
 * serializers array, childSerializers, writeSelf and deserialize, so all of these must change
 * together. Encoding runs serialize, then writeSelf, then endStructure: channelId is always
 * written, and each other element only when it differs from its default or the format asks for
 * defaults. Decoding records each element it reads as a bit in an Int mask. That mask makes
 * channelId required and picks defaults for active and confirmed, and confirmed is set on the new
 * instance after construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The with argument makes the plugin's serializer() and any property typed SubscrChannel use
 * SubscrChannelSerializer rather than a generated one.
 */
@Serializable(with = SubscrChannel.SubscrChannelSerializer::class)
class SubscrChannel(
    val channelId: String,
    val options: List<SubscrChannelOption> = emptyList(),
    private val subscrTypes: List<SubscrType> = emptyList(),
    val active: Boolean = true,
    val address: String? = null,
    val language: String? = null,
    val name: String? = null,
    val type: ChannelType = ChannelType.UNDEF
) {
    // Only set from serialized data; instances built in code are always confirmed
    private var confirmed: Boolean = true

    /**
     * Holds the element serializers by descriptor position: entries 1, 2 and 8 are the list and
     * enum serializers, and the null slots belong to elements that are read and written with
     * primitive or String calls instead.
     */
    companion object {
        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.

        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(SubscrChannelOption.serializer()),
            ListSerializer(SubscrType.Companion.serializer()),
            null,
            null,
            null,
            null,
            null,
            ChannelType.serializer()
        )


        /**
         * Writes the nine elements in descriptor order for serialize. channelId always goes out,
         * while each other element is skipped when it equals its constructor default, unless
         * shouldEncodeElementDefault reports that the format wants defaults encoded.
         */
        fun writeSelf(self: SubscrChannel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.channelId)
            // The comparison uses List equality, which is by content, so any empty list counts as
            // the default and is left out.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.options != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<Any?>, self.options)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.subscrTypes != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<Any?>, self.subscrTypes)
            }
            // active defaults to true, so with defaults off it is written only when false; the
            // decoder then restores true when the element is missing.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !self.active) {
                output.encodeBooleanElement(serialDesc, 3, self.active)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.address != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.address)
            }
            // confirmed is read from the private field, so a value set by deserialize survives a
            // round trip, and a true value is omitted like the other defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !self.confirmed) {
                output.encodeBooleanElement(serialDesc, 5, self.confirmed)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.language != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.language)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.name)
            }
            // type is written only when it is not UNDEF, which matches the fallback deserialize
            // applies when element 8 is absent.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.type != ChannelType.UNDEF) {
                output.encodeSerializableElement(serialDesc, 8, serializers[8] as SerializationStrategy<Any?>, self.type)
            }
        }
    }

    /**
     * The generated-serializer interface and descriptor class are internal API, hence the opt-in
     * together with the file-level suppression.
     */
    @OptIn(InternalSerializationApi::class)
    object SubscrChannelSerializer : GeneratedSerializer<SubscrChannel> {
        /**
         * Nine elements whose registration order gives the indices 0 to 8 used by every encode and
         * decode call; only channelId is marked non-optional, which is what allows formats to drop
         * the rest.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCISubscrChannel", SubscrChannelSerializer, 9)
                .apply {
                    addElement("channelId", isOptional = false)
                    addElement("options", isOptional = true)
                    addElement("subscrTypes", isOptional = true)
                    addElement("active", isOptional = true)
                    addElement("address", isOptional = true)
                    addElement("confirmed", isOptional = true)
                    addElement("language", isOptional = true)
                    addElement("name", isOptional = true)
                    addElement("type", isOptional = true)
                }

        /**
         * Returns one serializer per element in descriptor order. address, language and name use
         * the nullable String serializer, and the not-null assertions rely on slots 1, 2 and 8 of
         * serializers being filled.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer0: KSerializer<String> = String.serializer()
            return arrayOf(stringSerializer0, serializers[1]!!, serializers[2]!!, Boolean.serializer(), stringSerializer0.nullable, Boolean.serializer(), stringSerializer0.nullable, stringSerializer0.nullable, serializers[8]!!)
        }

        /**
         * Reads elements into locals and tracks which ones appeared as bits in index, with bit
         * value 1 shl n for element n. It then checks for channelId and builds the instance, using
         * defaults for whatever was absent.
         */
        override fun deserialize(decoder: Decoder): SubscrChannel {
            var index: kotlin.Int
            var channelId: String?
            var options: List<SubscrChannelOption>?
            var subscrTypes: List<SubscrType>?
            var active: Boolean
            var address: String?
            var confirmed: Boolean
            var language: String?
            var name: String?
            var type: ChannelType?
            val serialDesc: SerialDescriptor = descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDesc)
            // When the format guarantees every element in order, all nine are decoded directly and
            // index becomes 511, which has bits 0 through 8 set, so no default is substituted
            // afterwards.
            if (compositeDecoder.decodeSequentially()) {
                channelId = compositeDecoder.decodeStringElement(serialDesc, 0)
                options = compositeDecoder.decodeSerializableElement(serialDesc, 1, serializers[1] as DeserializationStrategy<Any?>, null) as List<SubscrChannelOption>
                subscrTypes = compositeDecoder.decodeSerializableElement(serialDesc, 2, serializers[2] as DeserializationStrategy<Any?>, null) as List<SubscrType>
                active = compositeDecoder.decodeBooleanElement(serialDesc, 3)
                address = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), null) as String?
                confirmed = compositeDecoder.decodeBooleanElement(serialDesc, 5)
                language = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), null) as String?
                name = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), null) as String?
                type = compositeDecoder.decodeSerializableElement(serialDesc, 8, serializers[8] as DeserializationStrategy<Any?>, null) as ChannelType?
                index = 511
            } else {
                // Locals start empty; false for active and confirmed is only a placeholder, since
                // the mask decides later whether these values are used.
                var channelIdOptions: String? = null
                var subscrTypesOptions: List<SubscrType>? = null
                var addressOptions: String? = null
                var languageOptions: String? = null
                var nameOptions: String? = null
                var typeOptions: ChannelType? = null
                var optionsOptions: List<SubscrChannelOption>? = null
                var isChannelId = true
                index = 0
                var idx: kotlin.Int
                var activeOptions: Boolean = false
                var confirmedOptions: Boolean = false
                // decodeElementIndex returns the next element's position, or -1 once the structure
                // has no more; a position outside 0 to 8 raises UnknownFieldException. For input
                // holding only channelId and active, index ends as 1 or 8, which is 9.
                while (isChannelId) {
                    idx = compositeDecoder.decodeElementIndex(serialDesc)
                    when (idx) {
                        0 -> {
                            channelIdOptions = compositeDecoder.decodeStringElement(serialDesc, 0)
                            index = index or 1
                        }
                        1 -> {
                            optionsOptions = compositeDecoder.decodeSerializableElement(serialDesc, 1, serializers[1] as DeserializationStrategy<Any?>, optionsOptions) as List<SubscrChannelOption>?
                            index = index or 2
                        }
                        2 -> {
                            subscrTypesOptions = compositeDecoder.decodeSerializableElement(serialDesc, 2, serializers[2] as DeserializationStrategy<Any?>, subscrTypesOptions) as List<SubscrType>?
                            index = index or 4
                        }
                        3 -> {
                            activeOptions = compositeDecoder.decodeBooleanElement(serialDesc, 3)
                            index = index or 8
                        }
                        4 -> {
                            addressOptions = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), addressOptions) as String?
                            index = index or 16
                        }
                        5 -> {
                            confirmedOptions = compositeDecoder.decodeBooleanElement(serialDesc, 5)
                            index = index or 32
                        }
                        6 -> {
                            languageOptions = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), languageOptions) as String?
                            index = index or 64
                        }
                        7 -> {
                            nameOptions = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), nameOptions) as String?
                            index = index or 128
                        }
                        8 -> {
                            typeOptions = compositeDecoder.decodeSerializableElement(serialDesc, 8, serializers[8] as DeserializationStrategy<Any?>, typeOptions) as ChannelType?
                            index = index or 256
                        }
                        -1 -> isChannelId = false
                        else -> throw UnknownFieldException(idx)
                    }
                }
                channelId = channelIdOptions
                options = optionsOptions
                subscrTypes = subscrTypesOptions
                active = activeOptions
                address = addressOptions
                confirmed = confirmedOptions
                language = languageOptions
                name = nameOptions
                type = typeOptions
            }
            // The structure is closed before validation, so a missing channelId is reported only
            // after the whole object has been consumed.
            compositeDecoder.endStructure(serialDesc)
            // channelId is the only required element
            if ((index and 1) != 1) {
                // Passing 1 as the required mask means only bit 0 is checked; the helper derives
                // the missing element names from the descriptor for the exception message.
                throwMissingFieldException(index, 1, serialDesc)
            }
            // Absent lists and type fall back to their defaults through the elvis operators, while
            // active uses the mask. index and 8 tests element 3's bit: with index 9 it is set and
            // the decoded active is kept, and with index 1 active becomes true.
            return SubscrChannel(
                channelId!!,
                options ?: emptyList(),
                subscrTypes ?: emptyList(),
                if ((index and 8) == 0) true else active,
                address,
                language,
                name,
                type ?: ChannelType.UNDEF
            ).also {
                // confirmed is not a constructor parameter, so it is assigned on the new object;
                // without element 5, whose bit value is 32, it stays true.
                it.confirmed = if ((index and 32) == 0) true else confirmed
            }
        }

        /**
         * Opens the structure, hands element writing to the companion's writeSelf, and closes it;
         * writeSelf expects this begin and end pair around its calls.
         */
        override fun serialize(encoder: Encoder, value: SubscrChannel) {
            val serialDesc: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            SubscrChannel.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * SubscrChannel has no type parameters, so there are no type argument serializers to
         * report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
