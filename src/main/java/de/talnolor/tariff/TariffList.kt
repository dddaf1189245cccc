/*
 * TariffList holds tariff groups, display flags, four optional ContentModel links, messages, a
 * list mode and an info-box flag, and hands the groups and messages out through ItemProvider.
 * TariffListSerializer writes it through writeSelf, which leaves out elements that still hold
 * their default unless the encoder asks for defaults. Reading decodes either all ten elements in
 * order or only the ones present, recording a bitmask of the present ones. The bitmask constructor
 * then fills defaults for absent elements and fails when externalLink is absent. The companion's
 * lazy serializers array is shared by encoding, the descriptor and decoding, and its slots follow
 * the descriptor's element indices.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.tariff

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer
import de.talnolor.app.MainConfig
import de.talnolor.model.Message
import talnolor.ContentModel
import talnolor.GenericSerializer
import talnolor.ItemProvider

/**
 * The private primary constructor takes every value as given; both public constructors delegate to
 * it, so defaults are applied only there.
 */
@Serializable(with = TariffList.TariffListSerializer::class)
public class TariffList private constructor(
        public val tariffGroups: List<TariffGroup>,
        private val hasOverviewTariff: Boolean,
        private val showTariffListButton: Boolean,
        public val externalLink: ContentModel?,
        public val quickActionExternalLink: ContentModel?,
        public val overviewActionExternalLink: ContentModel?,
        public val stickyActionExternalLink: ContentModel?,
        private val messages: List<Message>,
        private val listMode: MainConfig.TariffListMode,
        private val showTariffInfoBoxesInDetails: Boolean
) : ItemProvider {
    /**
     * Callers cannot pass listMode: it is read from MainConfig under "DETAILS_TARIFF_LIST_MODE",
     * falling back to UNGROUPED, each time an instance is built. externalLink and messages have no
     * defaults and must be given.
     */
    public constructor(
            tariffGroups: ArrayList<TariffGroup>,
            hasOverviewTariff: Boolean = false,
            showTariffListButton: Boolean = false,
            externalLink: ContentModel?,
            quickActionExternalLink: ContentModel? = null,
            overviewActionExternalLink: ContentModel? = null,
            stickyActionExternalLink: ContentModel? = null,
            messages: List<Message>,
            showTariffInfoBoxesInDetails: Boolean = true
    ) : this(
            tariffGroups,
            hasOverviewTariff,
            showTariffListButton,
            externalLink,
            quickActionExternalLink,
            overviewActionExternalLink,
            stickyActionExternalLink,
            messages,
            MainConfig.instance.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED),
            showTariffInfoBoxesInDetails
    )

    // Used by the deserializer: each bit in seen marks an element that was present in the input
    public constructor(
            seen: Int,
            tariffGroups: List<TariffGroup>?,
            hasOverviewTariff: Boolean,
            showTariffListButton: Boolean,
            externalLink: ContentModel?,
            quickActionExternalLink: ContentModel?,
            overviewActionExternalLink: ContentModel?,
            stickyActionExternalLink: ContentModel?,
            messages: List<Message>?,
            listMode: MainConfig.TariffListMode?,
            showTariffInfoBoxesInDetails: Boolean
    ) : this(
            presentTariffGroups(seen, tariffGroups),
            if ((seen and 2) == 0) false else hasOverviewTariff,
            if ((seen and 4) == 0) false else showTariffListButton,
            externalLink,
            if ((seen and 0x10) == 0) null else quickActionExternalLink,
            if ((seen and 0x20) == 0) null else overviewActionExternalLink,
            if ((seen and 0x40) == 0) null else stickyActionExternalLink,
            if ((seen and 0x80) == 0) ArrayList() else messages!!,
            if ((seen and 0x100) == 0) MainConfig.instance.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED) else listMode!!,
            if ((seen and 0x200) == 0) true else showTariffInfoBoxesInDetails
    )

    /**
     * Returns the stored list itself; the ItemProvider items are the tariff groups.
     */
    override fun getItems(): List<TariffGroup> = tariffGroups

    /**
     * The ItemProvider connections are the stored messages.
     */
    override fun getConnections(): List<Message> = messages

    /**
     * Slots 1, 2 and 9 of serializers stay null because those elements are booleans, so
     * dereferencing them with !! would throw; every non-null slot is built on first use of its
     * value.
     */
    public companion object {
        // Lazily created element serializers; primitive elements have none. The links are
        // serialized polymorphically under their implementations' serial names.
        @JvmField
        public val serializers = arrayOfNulls<Lazy<KSerializer<Any>>?>(10).apply {
            set(0, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TariffGroup.serializer()).asAny() })
            set(3, lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicSerializer(ContentModel::class).asAny() })
            set(4, lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicSerializer(ContentModel::class).asAny() })
            set(5, lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicSerializer(ContentModel::class).asAny() })
            set(6, lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicSerializer(ContentModel::class).asAny() })
            set(7, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Message.serializer()).asAny() })
            set(8, lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<MainConfig.TariffListMode>().asAny() })
        }

        /**
         * As the first argument of the delegating call, this runs before the other bit checks, so
         * a missing externalLink fails before messages!! or listMode!! are evaluated.
         */
        private fun presentTariffGroups(seen: Int, tariffGroups: List<TariffGroup>?): List<TariffGroup> {
            // externalLink has no default and must be present
            if (8 != (seen and 8)) {
                // The library's missing-field exception reports the elements whose bits are set in
                // the expected mask (here only 8) but not in seen. For example, seen = 3 reports
                // externalLink.
                throwMissingFieldException(seen, 8, TariffListSerializer.descriptor)
            }
            // With bit 1 clear, a fresh empty list is used. For example, seen = 8 gives an empty
            // list, and seen = 9 keeps the decoded list.
            return if ((seen and 1) == 0) ArrayList() else tariffGroups!!
        }

        /**
         * The cast is unchecked and erased at runtime, so it only lets serializers of different
         * element types share one array; a mismatch would surface later as a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        private fun KSerializer<*>.asAny(): KSerializer<Any> = this as KSerializer<Any>

        // Writes each element unless it holds its default value and the encoder skips defaults
        @JvmStatic
        public fun writeSelf(
                self: TariffList,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
        ) {
            // behavior and arg0 are aliases of output and serialDesc; every element is written
            // against the same descriptor and by index.
            val behavior = output
            val arg0 = serialDesc
            // List equality compares contents, so any empty list counts as the default and is
            // skipped. For example, emptyList() equals ArrayList() and is not written.
            if (behavior.shouldEncodeElementDefault(arg0, 0) || self.tariffGroups != ArrayList<TariffGroup>()) {
                behavior.encodeSerializableElement(arg0, 0, serializers[0]!!.value, self.tariffGroups)
            }
            // Both leading booleans default to false, so they are written only when true or when
            // the encoder requests defaults.
            if (behavior.shouldEncodeElementDefault(arg0, 1) || self.hasOverviewTariff) {
                behavior.encodeBooleanElement(arg0, 1, self.hasOverviewTariff)
            }
            if (behavior.shouldEncodeElementDefault(arg0, 2) || self.showTariffListButton) {
                behavior.encodeBooleanElement(arg0, 2, self.showTariffListButton)
            }
            val arg02 = serialDesc
            val nullableArg = serializers[3]!!.value
            val arg03 = self.externalLink
            // externalLink is written unconditionally, including as null, because it is the one
            // required element; leaving it out would make decoding throw.
            behavior.encodeNullableSerializableElement(arg02, 3, nullableArg, arg03)
            // The three optional links default to null and are written only when set or when
            // defaults are requested.
            if (behavior.shouldEncodeElementDefault(arg0, 4) || self.quickActionExternalLink != null) {
                behavior.encodeNullableSerializableElement(arg0, 4, serializers[4]!!.value, self.quickActionExternalLink)
            }
            if (behavior.shouldEncodeElementDefault(arg0, 5) || self.overviewActionExternalLink != null) {
                behavior.encodeNullableSerializableElement(arg0, 5, serializers[5]!!.value, self.overviewActionExternalLink)
            }
            if (behavior.shouldEncodeElementDefault(arg0, 6) || self.stickyActionExternalLink != null) {
                behavior.encodeNullableSerializableElement(arg0, 6, serializers[6]!!.value, self.stickyActionExternalLink)
            }
            if (behavior.shouldEncodeElementDefault(arg0, 7) || self.messages != ArrayList<Message>()) {
                behavior.encodeSerializableElement(arg0, 7, serializers[7]!!.value, self.messages)
            }
            // The default is looked up in MainConfig at encode time. If the configured mode
            // changes between writing and reading, an omitted mode decodes to the new configured
            // value, not the one that was omitted.
            if (behavior.shouldEncodeElementDefault(arg0, 8) || self.listMode != MainConfig.instance.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED)) {
                behavior.encodeSerializableElement(arg0, 8, serializers[8]!!.value, self.listMode)
            }
            // This flag defaults to true, so it is written only when false.
            if (behavior.shouldEncodeElementDefault(arg0, 9) || !self.showTariffInfoBoxesInDetails) {
                behavior.encodeBooleanElement(arg0, 9, self.showTariffInfoBoxesInDetails)
            }
        }
    }

    /**
     * Compares all ten properties, including the private ones, so two lists differing only in
     * listMode are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffList) return false

        if (tariffGroups != other.tariffGroups) return false
        if (hasOverviewTariff != other.hasOverviewTariff) return false
        if (showTariffListButton != other.showTariffListButton) return false
        if (externalLink != other.externalLink) return false
        if (quickActionExternalLink != other.quickActionExternalLink) return false
        if (overviewActionExternalLink != other.overviewActionExternalLink) return false
        if (stickyActionExternalLink != other.stickyActionExternalLink) return false
        if (messages != other.messages) return false
        if (listMode != other.listMode) return false
        if (showTariffInfoBoxesInDetails != other.showTariffInfoBoxesInDetails) return false

        return true
    }

    /**
     * Uses the same ten properties as equals, so equal instances hash alike; a null link
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = tariffGroups.hashCode()
        result = 31 * result + hasOverviewTariff.hashCode()
        result = 31 * result + showTariffListButton.hashCode()
        result = 31 * result + (externalLink?.hashCode() ?: 0)
        result = 31 * result + (quickActionExternalLink?.hashCode() ?: 0)
        result = 31 * result + (overviewActionExternalLink?.hashCode() ?: 0)
        result = 31 * result + (stickyActionExternalLink?.hashCode() ?: 0)
        result = 31 * result + messages.hashCode()
        result = 31 * result + listMode.hashCode()
        result = 31 * result + showTariffInfoBoxesInDetails.hashCode()
        return result
    }

    /**
     * Lists all ten properties in declaration order.
     */
    override fun toString(): String {
        return "TariffList(tariffGroups=$tariffGroups, hasOverviewTariff=$hasOverviewTariff, showTariffListButton=$showTariffListButton, externalLink=$externalLink, quickActionExternalLink=$quickActionExternalLink, overviewActionExternalLink=$overviewActionExternalLink, stickyActionExternalLink=$stickyActionExternalLink, messages=$messages, listMode=$listMode, showTariffInfoBoxesInDetails=$showTariffInfoBoxesInDetails)"
    }

    public object TariffListSerializer: GenericSerializer<TariffList> {
        override fun serialize(encoder: Encoder, value: TariffList) {
            // writeSelf must run between beginStructure and endStructure, using the same
            // descriptor for both.
            val coder = encoder.beginStructure(descriptor)
            writeSelf(value, coder, descriptor)
            coder.endStructure(descriptor)
        }

        /**
         * Only externalLink is declared non-optional, which matches the bit 8 check in
         * presentTariffGroups. Each element call invokes childSerializers() again, which forces
         * the lazy serializers as the descriptor is built.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.tariff.TariffList") {
            element("tariffGroups", childSerializers()[0].descriptor, isOptional = true)
            element("hasOverviewTariff", childSerializers()[1].descriptor, isOptional = true)
            element("showTariffListButton", childSerializers()[2].descriptor, isOptional = true)
            element("externalLink", childSerializers()[3].descriptor)
            element("quickActionExternalLink", childSerializers()[4].descriptor, isOptional = true)
            element("overviewActionExternalLink", childSerializers()[5].descriptor, isOptional = true)
            element("stickyActionExternalLink", childSerializers()[6].descriptor, isOptional = true)
            element("messages", childSerializers()[7].descriptor, isOptional = true)
            element("listMode", childSerializers()[8].descriptor, isOptional = true)
            element("showTariffInfoBoxesInDetails", childSerializers()[9].descriptor, isOptional = true)
        }

        /**
         * Entries must follow descriptor index order. Elements 3 to 6 accept null. Booleans use
         * Boolean.serializer() because the serializers array has no entry for them.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Each call builds a fresh array, and the .nullable wrappers let elements 3 to 6 hold
            // null.
            return arrayOf<KSerializer<*>>(
                    serializers[0]!!.value,
                    Boolean.serializer(),
                    Boolean.serializer(),
                    (serializers[3]!!.value).nullable,
                    (serializers[4]!!.value).nullable,
                    (serializers[5]!!.value).nullable,
                    (serializers[6]!!.value).nullable,
                    serializers[7]!!.value,
                    serializers[8]!!.value,
                    Boolean.serializer(),
            )
        }

        /**
         * The decoder reports through decodeSequentially whether it guarantees every element in
         * index order. Otherwise elements arrive in any order with some missing, and the loop
         * below tracks which ones were seen.
         */
        override fun deserialize(decoder: Decoder): TariffList {
            val descriptor0 = descriptor

            val inp = decoder.beginStructure(descriptor0)

            val serializersRef = serializers
            // In sequential mode all ten elements are read in index order, and no element is
            // skipped.
            if (inp.decodeSequentially()) {
                // 1023 has all ten low bits set, so the bitmask constructor keeps every decoded
                // value and substitutes no default.
                val availableMask = 1023

                // Null is passed as the previous value because each element is read exactly once
                // here.
                val tariffGroups = inp.decodeSerializableElement(descriptor0, 0, serializersRef[0]!!.value, null) as List<TariffGroup>?
                val hasOverviewTariff = inp.decodeBooleanElement(descriptor0, 1)
                val showTariffListButton = inp.decodeBooleanElement(descriptor0, 2)
                val externalLink = inp.decodeNullableSerializableElement(descriptor0, 3, serializersRef[3]!!.value, null) as ContentModel?
                val quickActionExternalLink = inp.decodeNullableSerializableElement(descriptor0, 4, serializersRef[4]!!.value, null) as ContentModel?
                val overviewActionExternalLink = inp.decodeNullableSerializableElement(descriptor0, 5, serializersRef[5]!!.value, null) as ContentModel?
                val stickyActionExternalLink = inp.decodeNullableSerializableElement(descriptor0, 6, serializersRef[6]!!.value, null) as ContentModel?
                val messages = inp.decodeSerializableElement(descriptor0, 7, serializersRef[7]!!.value, null) as List<Message>?
                val listMode = inp.decodeSerializableElement(descriptor0, 8, serializersRef[8]!!.value, null) as MainConfig.TariffListMode?

                val showTariffInfoBoxesInDetails = inp.decodeBooleanElement(descriptor0, 9)
                // The structure is closed before the instance is built, so a missing-field failure
                // happens only after the input has been consumed.
                inp.endStructure(descriptor0)
                // Since every bit is set, this call cannot fail for a missing externalLink.
                return TariffList(
                availableMask,
                tariffGroups,
                hasOverviewTariff,
                showTariffListButton,
                externalLink,
                quickActionExternalLink,
                overviewActionExternalLink,
                stickyActionExternalLink,
                messages,
                listMode,
                showTariffInfoBoxesInDetails,
                    )
            }

            // Each branch sets bit (1 shl index). For example, input with only externalLink and
            // hasOverviewTariff=true yields 8 or 2 = 10: the groups become empty, the flag is
            // true, and listMode comes from MainConfig.
            var bitMask1 = 0

            // These starting values are placeholders; for elements never seen, the bitmask
            // constructor replaces them with the real defaults.
            var tariffGroups2: List<TariffGroup>? = null
            var hasOverviewTariff2 = false
            var showTariffListButton2 = false
            var externalLink2: ContentModel? = null
            var quickActionExternalLink2: ContentModel? = null
            var overviewActionExternalLink2: ContentModel? = null
            var stickyActionExternalLink2: ContentModel? = null
            var messages2: List<Message>? = null
            var listMode2: MainConfig.TariffListMode? = null
            // The false placeholder does not become the value; an unseen element 9 still yields
            // true through the constructor's bit 0x200 check.
            var showTariffInfoBoxesInDetails2 = false

            var reading = true
            while (reading) {
                // decodeElementIndex returns -1 when the structure ends. Any index outside 0 to 9
                // is rejected with a SerializationException rather than ignored.
                when (val i = inp.decodeElementIndex(descriptor0)) {
                    -1 -> reading = false
                    0 -> {
                        // The earlier value is passed back, so an element repeated in the input is
                        // decoded with the previous result available to the decoder.
                        tariffGroups2 = inp.decodeSerializableElement(descriptor0, 0, serializersRef[0]!!.value, tariffGroups2) as List<TariffGroup>?
                        bitMask1 = bitMask1 or 1
                    }
                    1 -> {
                        hasOverviewTariff2 = inp.decodeBooleanElement(descriptor0, 1)
                        bitMask1 = bitMask1 or 2
                    }
                    2 -> {
                        showTariffListButton2 = inp.decodeBooleanElement(descriptor0, 2)
                        bitMask1 = bitMask1 or 4
                    }
                    3 -> {
                        // Null here is a decoded value and still sets bit 8, so an explicit null
                        // externalLink passes the required-field check.
                        externalLink2 = inp.decodeNullableSerializableElement(descriptor0, 3, serializersRef[3]!!.value, externalLink2) as ContentModel?
                        bitMask1 = bitMask1 or 8
                    }
                    4 -> {
                        quickActionExternalLink2 = inp.decodeNullableSerializableElement(descriptor0, 4, serializersRef[4]!!.value, quickActionExternalLink2) as ContentModel?
                        bitMask1 = bitMask1 or 16
                    }
                    5 -> {
                        overviewActionExternalLink2 = inp.decodeNullableSerializableElement(descriptor0, 5, serializersRef[5]!!.value, overviewActionExternalLink2) as ContentModel?
                        bitMask1 = bitMask1 or 32
                    }
                    6 -> {
                        stickyActionExternalLink2 = inp.decodeNullableSerializableElement(descriptor0, 6, serializersRef[6]!!.value, stickyActionExternalLink2) as ContentModel?
                        bitMask1 = bitMask1 or 64
                    }
                    7 -> {
                        messages2 = inp.decodeSerializableElement(descriptor0, 7, serializersRef[7]!!.value, messages2) as List<Message>?
                        bitMask1 = bitMask1 or 128
                    }
                    8 -> {
                        listMode2 = inp.decodeSerializableElement(descriptor0, 8, serializersRef[8]!!.value, listMode2) as MainConfig.TariffListMode?
                        bitMask1 = bitMask1 or 256
                    }
                    9 -> {
                        showTariffInfoBoxesInDetails2 = inp.decodeBooleanElement(descriptor0, 9)
                        bitMask1 = bitMask1 or 512
                    }
                    else -> throw SerializationException("An unknown field for index ${i}")
                }
            }

            // Closing the structure must come after the loop has seen -1, so the decoder has
            // consumed the whole object.
            inp.endStructure(descriptor0)
            // An input without externalLink throws here, inside presentTariffGroups.
            return TariffList(
                    bitMask1,
                    tariffGroups2,
                    hasOverviewTariff2,
                    showTariffListButton2,
                    externalLink2,
                    quickActionExternalLink2,
                    overviewActionExternalLink2,
                    stickyActionExternalLink2,
                    messages2,
                    listMode2,
                    showTariffInfoBoxesInDetails2,
            )
        }
    }
}
