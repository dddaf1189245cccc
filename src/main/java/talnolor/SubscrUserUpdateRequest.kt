/*
 * Serializable subscription-user-update request together with its explicit kotlinx.serialization
 * serializer. On decode, each of the eight elements is read into a local and one bit per element
 * is set in a flag word. The flag constructor then copies only the flagged values, so absent
 * elements keep their property defaults. userId is the only required element. On encode, the
 * companion's write always writes userId and writes every other element only when it differs from
 * its default or the format asks for defaults. Both paths take the SubscrChannel list serializers
 * from the companion's serializers array, by element index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package talnolor

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.Serializable

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException


import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder

/**
 * Binds this class to the nested SubscrUserUpdateSerializer, so serializing this type uses it.
 */
@Serializable(with = SubscrUserUpdateRequest.SubscrUserUpdateSerializer::class)
class SubscrUserUpdateRequest : BaseRequest {
    /**
     * Set by every constructor that returns normally. The no-argument constructor throws before
     * the value could be read.
     */
    lateinit var userId: String

    /**
     * Defaults of the optional elements. write compares against these same values to decide what
     * to omit, so changing a default means changing the matching check in write.
     */
    var availableChannels: List<SubscrChannel> = listOf()

    var channels: List<SubscrChannel> = listOf()

    var hysteresis: SubscriptionHysteresisConfig? = null

    var getDetails: Boolean = false

    var language: String? = null

    var pauseBegin: String? = null

    var pauseEnd: String? = null

    // Used by the serializer; each bit of [seen] marks a decoded element, the others keep their defaults.
    constructor(
        seen: Int,
        hysteresis: SubscriptionHysteresisConfig?,
        userId: String?,
        language: String?,
        pauseBegin: String?,
        pauseEnd: String?,
        availableChannels: List<SubscrChannel>?,
        channels: List<SubscrChannel>?,
        getDetails: Boolean,
    ) : super() {
        // Bit 0 stands for userId. If it is clear, throwMissingFieldException reports the missing
        // required element; for example, seen = 0x06 (only the two lists) fails here.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, SubscrUserUpdateSerializer.descriptor)
        }
        // Safe whenever bit 0 is set, since both decode paths assign a non-null string to userId
        // in that case.
        this.userId = userId!!
        // Each further bit gates one property: 0x02 availableChannels, 0x04 channels, 0x08
        // hysteresis, 0x10 getDetails, 0x20 language, 0x40 pauseBegin, 0x80 pauseEnd. For example,
        // seen = 0x21 sets userId and language and leaves the rest at their defaults.
        if ((seen and 0x00000002) != 0) {
            // Relies on the decoder producing a non-null list whenever bit 0x02 is set.
            this.availableChannels = availableChannels!!
        }
        if ((seen and 0x00000004) != 0) {
            this.channels = channels!!
        }
        if ((seen and 0x00000008) != 0) {
            this.hysteresis = hysteresis
        }
        if ((seen and 0x00000010) != 0) {
            // A Boolean cannot express absence, so only the bit decides whether the decoded value
            // replaces the default false.
            this.getDetails = getDetails
        }
        if ((seen and 0x00000020) != 0) {
            this.language = language
        }
        if ((seen and 0x00000040) != 0) {
            this.pauseBegin = pauseBegin
        }
        if ((seen and 0x00000080) != 0) {
            this.pauseEnd = pauseEnd
        }
    }

    /**
     * Constructor for building a request in code. Every optional property keeps its default.
     */
    constructor(userId: String) : super() {
        this.userId = userId
    }

    /**
     * Always throws NullPointerException, so this constructor never yields a request without
     * userId.
     */
    constructor() : super() {
        throw NullPointerException()
    }

    /**
     * Descriptor, decoder and encoder for the request. Element indices 0..7 here must match the
     * bit positions in the flag constructor, the indices in write, and the slots of the
     * serializers array.
     */
    object SubscrUserUpdateSerializer : GeneratedSerializer<SubscrUserUpdateRequest> {
        /**
         * The serial name differs from the Kotlin class name. The count 8 must equal the number of
         * addElement calls below.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate",
                this, 8).apply {
                // userId is added as non-optional (false) and all others as optional (true), which
                // lets formats leave those out.
                addElement("userId", false)
                addElement("availableChannels", true)
                addElement("channels", true)
                addElement("hysteresis", true)
                addElement("getDetails", true)
                addElement("language", true)
                addElement("pauseBegin", true)
                addElement("pauseEnd", true)
            }

        /**
         * Entries follow descriptor order. The two list entries come from the serializers array,
         * and the nullable wrappers match the nullable properties.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            serializers[1]!!,
            serializers[2]!!,
            SubscriptionHysteresisConfig.serializer().nullable,
            Boolean.serializer(),
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): SubscrUserUpdateRequest {
            val d = decoder.beginStructure(descriptor)
            var flags: Int

            var userId: String? = null
            var availableChannels: List<SubscrChannel>? = null
            var channels: List<SubscrChannel>? = null
            var hysteresis: SubscriptionHysteresisConfig? = null
            var getDetails = false
            var language: String? = null
            var pauseBegin: String? = null
            var pauseEnd: String? = null

            // In sequential mode the format supplies all eight elements in index order, so each is
            // read once and flags becomes 0xff, marking every element present.
            if (d.decodeSequentially()) {
                userId = d.decodeStringElement(descriptor, 0)
                availableChannels =
                    d.decodeSerializableElement(descriptor, 1, serializers[1]!!, null) as List<SubscrChannel>
                channels = d.decodeSerializableElement(descriptor, 2, serializers[2]!!, null) as List<SubscrChannel>
                hysteresis = d.decodeNullableSerializableElement(descriptor,
                    3,
                    SubscriptionHysteresisConfig.serializer(),
                    null)
                getDetails = d.decodeBooleanElement(descriptor, 4)
                language = d.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                pauseBegin = d.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
                pauseEnd = d.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
                flags = 0xff
            } else {
                // Otherwise the format yields element indices in any order until -1. Each index
                // sets its bit, and a repeated index overwrites the earlier value.
                var hasMore = true
                flags = 0
                while (hasMore) {
                    // An index outside 0..7 ends decoding with UnknownFieldException.
                    when (val i = d.decodeElementIndex(descriptor)) {
                        -1 -> hasMore = false
                        0 -> {
                            userId = d.decodeStringElement(descriptor, 0)
                            flags = flags or 0x00000001
                        }

                        1 -> {
                            // The value decoded so far is handed over as the previous value when
                            // the same element appears again.
                            availableChannels = d.decodeSerializableElement(descriptor,
                                1,
                                serializers[1]!!,
                                availableChannels) as List<SubscrChannel>
                            flags = flags or 0x00000002
                        }

                        2 -> {
                            channels = d.decodeSerializableElement(descriptor, 2, serializers[2]!!, channels)
                                as List<SubscrChannel>
                            flags = flags or 0x00000004
                        }

                        3 -> {
                            hysteresis = d.decodeNullableSerializableElement(descriptor,
                                3,
                                SubscriptionHysteresisConfig.serializer(),
                                hysteresis)
                            flags = flags or 0x00000008
                        }

                        4 -> {
                            getDetails = d.decodeBooleanElement(descriptor, 4)
                            flags = flags or 0x00000010
                        }

                        5 -> {
                            language = d.decodeNullableSerializableElement(descriptor, 5, StringSerializer, language)
                            flags = flags or 0x00000020
                        }

                        6 -> {
                            pauseBegin =
                                d.decodeNullableSerializableElement(descriptor, 6, StringSerializer, pauseBegin)
                            flags = flags or 0x00000040
                        }

                        7 -> {
                            pauseEnd = d.decodeNullableSerializableElement(descriptor, 7, StringSerializer, pauseEnd)
                            flags = flags or 0x00000080
                        }

                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            // The structure is closed before the object is built, so a missing userId is reported
            // only after all input for it has been consumed.
            d.endStructure(descriptor)
            // Arguments follow the constructor's order, not the element order, and flags selects
            // which ones are kept. For example, input holding only userId yields flags 0x01, and
            // every other property takes its default.
            return SubscrUserUpdateRequest(flags,
                hysteresis,
                userId,
                language,
                pauseBegin,
                pauseEnd,
                availableChannels,
                channels,
                getDetails)
        }

        /**
         * The element writing itself lives in the companion's write, wrapped here in
         * beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: SubscrUserUpdateRequest) {
            val d = encoder.beginStructure(descriptor)
            SubscrUserUpdateRequest.write(value, d, descriptor)
            d.endStructure(descriptor)
        }

        /**
         * The request has no type parameters, so there are no serializers for them.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object Companion {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            ArrayListSerializer(SubscrChannel.serializer()) as KSerializer<Any>,
            ArrayListSerializer(SubscrChannel.serializer()) as KSerializer<Any>,
            null,
            null,
            null,
            null,
            null,
        )

        @JvmStatic
        fun write(
            self: SubscrUserUpdateRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // Always written, because userId is required and has no default to fall back on.
            output.encodeStringElement(serialDesc, 0, self.userId)
            // An optional element is written when the format asks for defaults or the value
            // differs from its default. For example, with defaults off, an empty channels list is
            // left out and a one-item list is written.
            if (output.shouldEncodeElementDefault(serialDesc,
                    1) || self.availableChannels != listOf<SubscrChannel>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1]!!, self.availableChannels)
            }
            if (output.shouldEncodeElementDefault(serialDesc,
                    2) || self.channels != listOf<SubscrChannel>()) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2]!!, self.channels)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.hysteresis != null) {
                output.encodeNullableSerializableElement(serialDesc,
                    3,
                    SubscriptionHysteresisConfig.serializer(),
                    self.hysteresis)
            }
            // Unless defaults are requested, getDetails appears in the output only when true.
            if (output.shouldEncodeElementDefault(serialDesc,
                    4) || self.getDetails != false
            ) {
                val xself_getDetails: Boolean = self.getDetails
                output.encodeBooleanElement(serialDesc, 4, xself_getDetails)
            }
            // While null, the nullable strings are left out, and decoding then leaves them null as
            // well.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.language != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.language)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.pauseBegin != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.pauseBegin)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.pauseEnd != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.pauseEnd)
            }
        }
    }
}
