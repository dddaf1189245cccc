/*
 * Defines TariffData, a data class of fifteen properties that hands its messages list out as the
 * connection list, and pairs it with a hand-written kotlinx.serialization serializer. To encode,
 * TariffDataSerializer.serialize opens a structure and calls writeSelf, which skips any element
 * still at its default unless the format asks for defaults. To decode, deserialize reads the
 * elements either in order or by index, sets one bit per element it saw, and passes that mask to
 * the secondary constructor, which puts the declared default in place of each unseen element.
 * Element positions 0 to 14 are shared by the descriptor names, childSerializers, writeSelf, the
 * deserialize branches and the mask bits, so all of them must change together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import talnolor.ConnectionListProvider

/**
 * The defaults declared here must match the values the mask constructor restores and the default
 * tests in writeSelf. Otherwise a value could be skipped on encode and come back different on
 * decode.
 */
@Serializable(with = TariffData.TariffDataSerializer::class)
data class TariffData(
    val messages: List<Message> = emptyList(),
    val totalPrice: TariffPrice? = null,
    val externalContent: ExternalContent? = null,
    val quickActionExternalContent: ExternalContent? = null,
    val connectionSummaryExternalContent: ExternalContent? = null,
    val overviewExternalContent: ExternalContent? = null,
    val stickyExternalContent: ExternalContent? = null,
    val infoBoxGroups: Collection<TariffInfoBoxGroup> = emptyList(),
    val fareSets: Collection<TariffFareSet> = emptyList(),
    val tariffReconstructionKey: String? = null,
    val variantList: List<TariffVariant>? = null,
    val additionalData: String? = null,
    val bookingResult: TariffResult? = null,
    val showTariffInfoBoxesInDetails: Boolean = true,
    val reloadTariffs: Boolean = false
) : ConnectionListProvider {

    /**
     * The connection list exposes the messages list.
     */
    override fun getConnections(): List<Message> = messages

    // Used by the serializer; each bit of seenMask marks an element that was present in the input,
    // absent elements get their default values.
    constructor(
        seenMask: Int,
        messages: List<Message>?,
        totalPrice: TariffPrice?,
        externalContent: ExternalContent?,
        quickActionExternalContent: ExternalContent?,
        connectionSummaryExternalContent: ExternalContent?,
        overviewExternalContent: ExternalContent?,
        stickyExternalContent: ExternalContent?,
        infoBoxGroups: Collection<TariffInfoBoxGroup>?,
        fareSets: Collection<TariffFareSet>?,
        tariffReconstructionKey: String?,
        variantList: List<TariffVariant>?,
        additionalData: String?,
        bookingResult: TariffResult?,
        showTariffInfoBoxesInDetails: Boolean,
        reloadTariffs: Boolean
    ) : this(
        if ((seenMask and 0x1) == 0) emptyList() else messages!!,
        if ((seenMask and 0x2) == 0) null else totalPrice,
        if ((seenMask and 0x4) == 0) null else externalContent,
        if ((seenMask and 0x8) == 0) null else quickActionExternalContent,
        if ((seenMask and 0x10) == 0) null else connectionSummaryExternalContent,
        if ((seenMask and 0x20) == 0) null else overviewExternalContent,
        if ((seenMask and 0x40) == 0) null else stickyExternalContent,
        if ((seenMask and 0x80) == 0) emptyList() else infoBoxGroups!!,
        if ((seenMask and 0x100) == 0) emptyList() else fareSets!!,
        if ((seenMask and 0x200) == 0) null else tariffReconstructionKey,
        if ((seenMask and 0x400) == 0) null else variantList,
        if ((seenMask and 0x800) == 0) null else additionalData,
        if ((seenMask and 0x1000) == 0) null else bookingResult,
        if ((seenMask and 0x2000) == 0) true else showTariffInfoBoxesInDetails,
        if ((seenMask and 0x4000) == 0) false else reloadTariffs
    )

    /**
     * Code outside the class reaches this array through the companion, while writeSelf and
     * TariffDataSerializer read it directly. Entries 0, 7, 8 and 10 are cast or forced with !!
     * elsewhere, so they must stay non-null list serializers.
     */
    companion object {
        // Serializers of the collection elements; null where the element uses a fixed serializer.
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            ListSerializer(Message.serializer()), null, null, null, null, null, null,
            ListSerializer(TariffInfoBoxGroup.serializer()),
            ListSerializer(TariffFareSet.serializer()), null,
            ListSerializer(TariffVariant.serializer()), null, null, null, null
        )

        // Returns the same object instance on every call.
        // serializer() comes from the serialization plugin, from the class annotation.

        // Writes each element unless it still has its default value and the format does not ask for defaults.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: TariffData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The test uses List equality, so any empty messages list counts as the default, not
            // only the emptyList() instance. For example, messages = listOf() is skipped unless
            // shouldEncodeElementDefault returns true.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.messages != emptyList<Message>()) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0] as SerializationStrategy<List<Message>>, self.messages)
            }
            // Nullable elements pass their element serializer straight to
            // encodeNullableSerializableElement. When the format asks for defaults, a null is
            // still written as an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.totalPrice != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, TariffPrice.serializer(), self.totalPrice)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.externalContent != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, ExternalContent.serializer(), self.externalContent)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.quickActionExternalContent != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, ExternalContent.serializer(), self.quickActionExternalContent)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.connectionSummaryExternalContent != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, ExternalContent.serializer(), self.connectionSummaryExternalContent)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.overviewExternalContent != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, ExternalContent.serializer(), self.overviewExternalContent)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.stickyExternalContent != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, ExternalContent.serializer(), self.stickyExternalContent)
            }
            // Only a value equal to an empty List counts as the default here. An empty Collection
            // that is not a List does not compare equal to emptyList, so it is written.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.infoBoxGroups != emptyList<TariffInfoBoxGroup>()) {
                output.encodeSerializableElement(serialDesc, 7, childSerializers[7] as SerializationStrategy<Collection<TariffInfoBoxGroup>>, self.infoBoxGroups)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.fareSets != emptyList<TariffFareSet>()) {
                output.encodeSerializableElement(serialDesc, 8, childSerializers[8] as SerializationStrategy<Collection<TariffFareSet>>, self.fareSets)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.tariffReconstructionKey != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), self.tariffReconstructionKey)
            }
            // variantList uses the list serializer from index 10 of the array, unlike the other
            // nullable elements, which create their serializer inline.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.variantList != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, childSerializers[10] as SerializationStrategy<List<TariffVariant>>, self.variantList)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.additionalData != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), self.additionalData)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.bookingResult != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, TariffResult.serializer(), self.bookingResult)
            }
            // The declared default is true, so the test is negated. With
            // showTariffInfoBoxesInDetails = false the element is always written; with true it is
            // written only when defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 13) || !self.showTariffInfoBoxesInDetails) {
                output.encodeBooleanElement(serialDesc, 13, self.showTariffInfoBoxesInDetails)
            }
            // The declared default is false, so only a true value, or a format that asks for
            // defaults, writes this element.
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.reloadTariffs) {
                output.encodeBooleanElement(serialDesc, 14, self.reloadTariffs)
            }
        }
    }
    /**
     * Implementing GeneratedSerializer lets the library query childSerializers and
     * typeParametersSerializers as well as the descriptor. serialize and deserialize mirror each
     * other through writeSelf and the mask constructor.
     */
    object TariffDataSerializer : GeneratedSerializer<TariffData> {
        /**
         * The descriptor is built once, when the object is initialised, and its serial name is the
         * fully qualified class name. Each element is marked optional, which lets writeSelf leave
         * out defaults and lets deserialize accept input without them.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.TariffData") {
            // This calls the object's childSerializers(), not the companion array, so each element
            // descriptor carries the right nullability, including the nullable wrappers for
            // indices 1 to 6 and 9 to 12.
            val children = childSerializers()
            // The position of each name in this list is its element index. For example,
            // "variantList" is index 10, which is mask bit 0x400 in deserialize and the
            // constructor.
            listOf("messages", "totalPrice", "externalContent", "quickActionExternalContent",
                "connectionSummaryExternalContent", "overviewExternalContent", "stickyExternalContent",
                "infoBoxGroups", "fareSets", "tariffReconstructionKey", "variantList", "additionalData",
                "bookingResult", "showTariffInfoBoxesInDetails", "reloadTariffs"
            ).forEachIndexed { index, name -> element(name, children[index].descriptor, isOptional = true) }
        }
        /**
         * Every slot in the returned array is non-null. The list serializers come from the
         * companion array, forced with !!, and the others are built here. Index 10 alone among the
         * list entries is wrapped nullable, because only variantList may be null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(childSerializers[0]!!, TariffPrice.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, childSerializers[7]!!, childSerializers[8]!!, String.serializer().nullable, (childSerializers[10] as KSerializer<Any>).nullable, String.serializer().nullable, TariffResult.serializer().nullable, Boolean.serializer(), Boolean.serializer())
        }
        /**
         * Encoding order is fixed: beginStructure, then every element written by writeSelf, then
         * endStructure. endStructure must come only after the last element.
         */
        override fun serialize(encoder: Encoder, value: TariffData) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        /**
         * Decoding collects each element into a local variable and records its presence in
         * bitField. The defaults themselves are applied later by the mask constructor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): TariffData {
            val serialDesc = descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            // Bit n is set when element n has been read, for example 0x1 for messages and 0x4000
            // for reloadTariffs.
            var bitField = 0
            // These starting values do not decide the result for absent elements, because the
            // constructor ignores any argument whose bit is clear. For example, local13 starts
            // false, but an absent showTariffInfoBoxesInDetails still ends up true.
            var local0: List<Message>? = null
            var local1: TariffPrice? = null
            var local2: ExternalContent? = null
            var local3: ExternalContent? = null
            var local4: ExternalContent? = null
            var local5: ExternalContent? = null
            var local6: ExternalContent? = null
            var local7: Collection<TariffInfoBoxGroup>? = null
            var local8: Collection<TariffFareSet>? = null
            var local9: String? = null
            var local10: List<TariffVariant>? = null
            var local11: String? = null
            var local12: TariffResult? = null
            var local13 = false
            var local14 = false
            // When the format reports sequential decoding, every element is read exactly once in
            // index order, with no index lookup.
            if (input.decodeSequentially()) {
                // At this point local0 is still null, so passing null as the previous value is the
                // same as passing local0.
                local0 = input.decodeSerializableElement(serialDesc, 0, childSerializers[0] as DeserializationStrategy<List<Message>>, null)
                local1 = input.decodeNullableSerializableElement(serialDesc, 1, TariffPrice.serializer(), local1)
                local2 = input.decodeNullableSerializableElement(serialDesc, 2, ExternalContent.serializer(), local2)
                local3 = input.decodeNullableSerializableElement(serialDesc, 3, ExternalContent.serializer(), local3)
                local4 = input.decodeNullableSerializableElement(serialDesc, 4, ExternalContent.serializer(), local4)
                local5 = input.decodeNullableSerializableElement(serialDesc, 5, ExternalContent.serializer(), local5)
                local6 = input.decodeNullableSerializableElement(serialDesc, 6, ExternalContent.serializer(), local6)
                local7 = input.decodeSerializableElement(serialDesc, 7, childSerializers[7] as DeserializationStrategy<Collection<TariffInfoBoxGroup>>, local7)
                local8 = input.decodeSerializableElement(serialDesc, 8, childSerializers[8] as DeserializationStrategy<Collection<TariffFareSet>>, local8)
                local9 = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), local9)
                local10 = input.decodeNullableSerializableElement(serialDesc, 10, childSerializers[10] as DeserializationStrategy<List<TariffVariant>>, local10)
                local11 = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), local11)
                local12 = input.decodeNullableSerializableElement(serialDesc, 12, TariffResult.serializer(), local12)
                // The two Boolean elements are read directly, with no previous value.
                local13 = input.decodeBooleanElement(serialDesc, 13)
                local14 = input.decodeBooleanElement(serialDesc, 14)
                // 32767 is 0x7FFF, which has all fifteen bits set, so the constructor keeps every
                // decoded value.
                bitField = 32767
            } else {
                // Otherwise elements may arrive in any order or be missing, and the loop runs
                // until the decoder reports the end. A repeated index decodes again, with the
                // earlier local passed as the previous value.
                loop@ while (true) {
                    // Any index other than -1 or 0 to 14 ends decoding with a
                    // SerializationException.
                    when (val index = input.decodeElementIndex(serialDesc)) {
                        // no more elements
                        -1 -> break@loop
                        // Element 0 is decoded with a non-nullable serializer, and its bit is set
                        // only after that. This is why the constructor can force messages with !!
                        // whenever bit 0x1 is set.
                        0 -> {
                            local0 = input.decodeSerializableElement(descriptor, 0, childSerializers[0] as DeserializationStrategy<List<Message>>, local0)
                            bitField = bitField or 0x1
                        }
                        1 -> {
                            // An explicit null in the input still sets the bit. For these elements
                            // the kept null is the same as the default.
                            local1 = input.decodeNullableSerializableElement(descriptor, 1, TariffPrice.serializer(), local1)
                            bitField = bitField or 0x2
                        }
                        2 -> {
                            local2 = input.decodeNullableSerializableElement(descriptor, 2, ExternalContent.serializer(), local2)
                            bitField = bitField or 0x4
                        }
                        3 -> {
                            local3 = input.decodeNullableSerializableElement(descriptor, 3, ExternalContent.serializer(), local3)
                            bitField = bitField or 0x8
                        }
                        4 -> {
                            local4 = input.decodeNullableSerializableElement(descriptor, 4, ExternalContent.serializer(), local4)
                            bitField = bitField or 0x10
                        }
                        5 -> {
                            local5 = input.decodeNullableSerializableElement(descriptor, 5, ExternalContent.serializer(), local5)
                            bitField = bitField or 0x20
                        }
                        6 -> {
                            local6 = input.decodeNullableSerializableElement(descriptor, 6, ExternalContent.serializer(), local6)
                            bitField = bitField or 0x40
                        }
                        7 -> {
                            // Like messages, infoBoxGroups and fareSets are decoded as non-null,
                            // which the constructor's !! relies on when bits 0x80 and 0x100 are
                            // set.
                            local7 = input.decodeSerializableElement(descriptor, 7, childSerializers[7] as DeserializationStrategy<Collection<TariffInfoBoxGroup>>, local7)
                            bitField = bitField or 0x80
                        }
                        8 -> {
                            local8 = input.decodeSerializableElement(descriptor, 8, childSerializers[8] as DeserializationStrategy<Collection<TariffFareSet>>, local8)
                            bitField = bitField or 0x100
                        }
                        9 -> {
                            local9 = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), local9)
                            bitField = bitField or 0x200
                        }
                        10 -> {
                            local10 = input.decodeNullableSerializableElement(descriptor, 10, childSerializers[10] as DeserializationStrategy<List<TariffVariant>>, local10)
                            bitField = bitField or 0x400
                        }
                        11 -> {
                            local11 = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), local11)
                            bitField = bitField or 0x800
                        }
                        12 -> {
                            local12 = input.decodeNullableSerializableElement(descriptor, 12, TariffResult.serializer(), local12)
                            bitField = bitField or 0x1000
                        }
                        13 -> {
                            local13 = input.decodeBooleanElement(descriptor, 13)
                            bitField = bitField or 0x2000
                        }
                        // The last element sets bit 0x4000, which is 1 shl 14, so the full mask
                        // tops out at 0x7FFF.
                        14 -> {
                            local14 = input.decodeBooleanElement(descriptor, 14)
                            bitField = bitField or 0x4000
                        }
                        else -> throw SerializationException("An unknown field for index ${index}")
                    }
                }
            }
            // The structure is closed before the object is built, whichever of the two read paths
            // ran.
            input.endStructure(serialDesc)
            // The constructor picks the default for every clear bit. For example, input holding
            // only reloadTariffs = true gives bitField 0x4000, which yields empty messages,
            // infoBoxGroups and fareSets, null in every nullable element,
            // showTariffInfoBoxesInDetails true and reloadTariffs true.
            return TariffData(bitField, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14)
        }
        /**
         * TariffData has no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
