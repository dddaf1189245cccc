/*
 * Holds thirteen values for a fare: messages, name, description, details, icon name, tickets,
 * price, two external content entries, filter properties, a from-price flag, and start and target
 * section selectors. It serializes them through a hand-written kotlinx.serialization serializer.
 * Every element is optional. deserialize records in a bit mask which elements it read and gives
 * the rest the same defaults the no-argument constructor uses. writeSelf skips each value equal to
 * that default unless the format asks for defaults, so a default value never reaches the output
 * yet reads back unchanged. The companion's serializers array supplies the list and map
 * serializers for indices 0, 5 and 9 to childSerializers, deserialize and writeSelf alike.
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
import kotlinx.serialization.builtins.MapSerializer

/**
 * The tickets and filterProperties parameters must be a mutable ArrayList and HashMap, but the
 * class keeps them only behind the read-only List and Map fields below.
 */
@Serializable(with = TariffFare.TariffFareSerializer::class) 
class TariffFare(
    private val messages: List<Message>,
    private val name: String?,
    private val description: String?,
    private val details: String?,
    private val iconName: String?,
    tickets: ArrayList<TariffTicket>,
    private val price: TariffPrice?,
    private val externalContent: ExternalContent?,
    private val infoExternalContent: ExternalContent?,
    filterProperties: HashMap<String, List<String>>,
    private val isFromPrice: Boolean,
    private val startSection: SectionSelector,
    private val targetSection: SectionSelector
) : ConnectionListProvider {

    /**
     * The ArrayList passed in is assigned, not copied, so this read-only List field refers to the
     * caller's list object.
     */
    private val tickets: List<TariffTicket> = tickets
    /**
     * The HashMap passed in is likewise held by reference, typed as a read-only Map from each key
     * to a list of strings.
     */
    private val filterProperties: Map<String, List<String>> = filterProperties

    /**
     * These defaults (empty collections, null, false and SectionSelector()) must stay in
     * step with the fallbacks in deserialize and the skip checks in writeSelf.
     */
    constructor() : this(ArrayList(), null, null, null, null, ArrayList(), null, null, null, HashMap(), false,
            SectionSelector(), SectionSelector())

    fun getIconName(): String? {
        return iconName

    }

fun getExternalContent(): ExternalContent? = externalContent

fun getInfoExternalContent(): ExternalContent? {
        return infoExternalContent

    }

fun getStartSection(): SectionSelector {
        return startSection

    }

fun getTickets(): List<TariffTicket> {
        return tickets

    }

/**
 * Implements ConnectionListProvider by returning the messages list, which is an empty ArrayList
 * when the input had no messages element.
 */
override fun getConnections(): List<Message> {
        return messages

    }

/**
 * Compares all thirteen fields in declaration order; lists and maps compare by content, not by
 * whether they are an ArrayList or a HashMap.
 */
override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TariffFare) {
            return false
        }
        val e: TariffFare = other
        if (messages != e.messages) {
            return false
        }
        if(this.name != e.name) return false
        if(this.description != e.description) return false
        if(this.details != e.details) return false
        if(this.iconName != e.iconName) return false
        if (tickets != e.tickets) {
            return false
        }
        if(this.price != e.price) return false
        if(this.externalContent != e.externalContent) return false
        if(this.infoExternalContent != e.infoExternalContent) return false
        if (filterProperties != e.filterProperties) {
            return false
        }
        if (isFromPrice != e.isFromPrice) {
            return false
        }
        if (startSection != e.startSection) {
            return false
        }
        if (targetSection != e.targetSection) {
            return false
        }
        return true
    }

    /**
     * Folds the same thirteen fields as equals, multiplying by 31 before each addition and using 0
     * for null, so equal fares hash alike; with a messages hash of 1 and a name hash of 2, the
     * first steps give 1 * 31 + 2 = 33.
     */
    override fun hashCode(): Int {
        var e = messages.hashCode()
        e = e * 31
        e = e + (name?.hashCode() ?: 0)
        e = e * 31
        e = e + (description?.hashCode() ?: 0)
        e = e * 31
        e = e + (details?.hashCode() ?: 0)
        e = e * 31
        e = e + (iconName?.hashCode() ?: 0)
        e = e * 31
        e = e + tickets.hashCode()
        e = e * 31
        e = e + (price?.hashCode() ?: 0)
        e = e * 31
        e = e + (externalContent?.hashCode() ?: 0)
        e = e * 31
        e = e + (infoExternalContent?.hashCode() ?: 0)
        e = e * 31
        e = e + filterProperties.hashCode()
        e = e * 31
        // Boolean.hashCode gives 1231 for true and 1237 for false, as in Java.
        e = e + isFromPrice.hashCode()
        e = e * 31
        e = e + startSection.hashCode()
        e = e * 31
        e = e + targetSection.hashCode()
        return e
    }

    override fun toString(): String {
        return "TariffFare(messages=$messages, name=$name, description=$description, details=$details, iconName=$iconName, tickets=$tickets, price=$price, externalContent=$externalContent, infoExternalContent=$infoExternalContent, filterProperties=$filterProperties, isFromPrice=$isFromPrice, startSection=$startSection, targetSection=$targetSection)"
    }

    object TariffFareSerializer : GeneratedSerializer<TariffFare> {
        /**
         * Each element is optional because deserialize has a fallback for every index and
         * writeSelf may leave any of them out.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.TariffFare") {
            element("messages", childSerializers()[0].descriptor, isOptional = true)
            element("name", childSerializers()[1].descriptor, isOptional = true)
            element("description", childSerializers()[2].descriptor, isOptional = true)
            element("details", childSerializers()[3].descriptor, isOptional = true)
            element("iconName", childSerializers()[4].descriptor, isOptional = true)
            element("tickets", childSerializers()[5].descriptor, isOptional = true)
            element("price", childSerializers()[6].descriptor, isOptional = true)
            element("externalContent", childSerializers()[7].descriptor, isOptional = true)
            element("infoExternalContent", childSerializers()[8].descriptor, isOptional = true)
            element("filterProperties", childSerializers()[9].descriptor, isOptional = true)
            element("isFromPrice", childSerializers()[10].descriptor, isOptional = true)
            element("startSection", childSerializers()[11].descriptor, isOptional = true)
            element("targetSection", childSerializers()[12].descriptor, isOptional = true)
        }
        /**
         * The order of this array fixes element indices 0 to 12 for the descriptor, deserialize
         * and writeSelf; nullable fields get nullable serializers, and indices 0, 5 and 9 come
         * from the companion array.
         */
        override fun childSerializers(): kotlin.Array<KSerializer<*>> {
            return arrayOf(
            TariffFare.serializers[0] as KSerializer<*>, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, TariffFare.serializers[5] as KSerializer<*>, TariffPrice.serializer().nullable, ExternalContent.serializer().nullable, ExternalContent.serializer().nullable, TariffFare.serializers[9] as KSerializer<*>, Boolean.serializer(), SectionSelector.Serializer, SectionSelector.Serializer,
            )
        }
        override fun deserialize(decoder: Decoder): TariffFare {
            val serialDesc: SerialDescriptor = this.descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            var messages: List<Message>? = null
            var name: String? = null
            var description: String? = null
            var details: String? = null
            var iconName: String? = null
            var tickets: List<TariffTicket>? = null
            var price: TariffPrice? = null
            var externalContent: ExternalContent? = null
            var infoExternalContent: ExternalContent? = null
            var filterProperties: Map<String, List<String>>? = null
            // Unlike the other locals this starts as false, because a Boolean element is read with
            // decodeBooleanElement and never holds null.
            var isFromPrice: Boolean = false
            var startSection: SectionSelector? = null
            var targetSection: SectionSelector? = null
            // bit mask of the elements that were read
            var seen: Int
            // Sequential decoding means the format supplies all thirteen elements in order, so
            // each is read once and seen becomes 8191, which is 2^13 - 1 with all thirteen bits
            // set.
            if (input.decodeSequentially()) {
            messages = input.decodeSerializableElement(serialDesc, 0, TariffFare.serializers[0] as DeserializationStrategy<Any?>, null) as List<Message>?
            name = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), null) as String?
            description = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), null) as String?
            details = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), null) as String?
            iconName = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), null) as String?
            tickets = input.decodeSerializableElement(serialDesc, 5, TariffFare.serializers[5] as DeserializationStrategy<Any?>, null) as List<TariffTicket>?
            price = input.decodeNullableSerializableElement(serialDesc, 6, TariffPrice.serializer(), null) as TariffPrice?
            externalContent = input.decodeNullableSerializableElement(serialDesc, 7, ExternalContent.serializer(), null) as ExternalContent?
            infoExternalContent = input.decodeNullableSerializableElement(serialDesc, 8, ExternalContent.serializer(), null) as ExternalContent?
            filterProperties = input.decodeSerializableElement(serialDesc, 9, TariffFare.serializers[9] as DeserializationStrategy<Any?>, null) as Map<String, List<String>>?
            isFromPrice = input.decodeBooleanElement(serialDesc, 10)
            startSection = input.decodeSerializableElement(serialDesc, 11, SectionSelector.Serializer, null) as SectionSelector?
            targetSection = input.decodeSerializableElement(serialDesc, 12, SectionSelector.Serializer, null) as SectionSelector?
            seen = 8191
            } else {
            var reading = true
            seen = 0
                while (reading) {
            // Each index sets bit 2 to the power of that index, so index 0 sets 1, index 5 sets 32
            // and index 12 sets 4096; -1 ends the loop and any other index throws
            // SerializationException.
            val index: Int = input.decodeElementIndex(serialDesc)
                     when(index) {
                    -1 -> reading = false
                    // The value read so far is passed in as the previous value, so a repeated
                    // element is decoded with the earlier result available rather than from null.
                    0 -> {messages = input.decodeSerializableElement(serialDesc, 0, TariffFare.serializers[0] as DeserializationStrategy<Any?>, messages) as List<Message>?
                        seen = seen or 1 }
                    1 -> {name = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), name) as String?
                        seen = seen or 2 }
                    2 -> {description = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), description) as String?
                        seen = seen or 4 }
                    3 -> {details = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), details) as String?
                        seen = seen or 8 }
                    4 -> {iconName = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), iconName) as String?
                        seen = seen or 16 }
                    5 -> {tickets = input.decodeSerializableElement(serialDesc, 5, TariffFare.serializers[5] as DeserializationStrategy<Any?>, tickets) as List<TariffTicket>?
                        seen = seen or 32 }
                    6 -> {price = input.decodeNullableSerializableElement(serialDesc, 6, TariffPrice.serializer(), price) as TariffPrice?
                        seen = seen or 64 }
                    7 -> {externalContent = input.decodeNullableSerializableElement(serialDesc, 7, ExternalContent.serializer(), externalContent) as ExternalContent?
                        seen = seen or 128 }
                    8 -> {infoExternalContent = input.decodeNullableSerializableElement(serialDesc, 8, ExternalContent.serializer(), infoExternalContent) as ExternalContent?
                        seen = seen or 256 }
                    9 -> {filterProperties = input.decodeSerializableElement(serialDesc, 9, TariffFare.serializers[9] as DeserializationStrategy<Any?>, filterProperties) as Map<String, List<String>>?
                        seen = seen or 512 }
                    // A repeated isFromPrice element simply overwrites the earlier value.
                    10 -> {isFromPrice = input.decodeBooleanElement(serialDesc, 10)
                        seen = seen or 1024 }
                    11 -> {startSection = input.decodeSerializableElement(serialDesc, 11, SectionSelector.Serializer, startSection) as SectionSelector?
                        seen = seen or 2048 }
                    12 -> {targetSection = input.decodeSerializableElement(serialDesc, 12, SectionSelector.Serializer, targetSection) as SectionSelector?
                        seen = seen or 4096 }
                    else -> throw SerializationException("An unknown field for index ${index}")                    }
                }
            }
            input.endStructure(serialDesc)
            // Each element whose bit is clear gets the no-argument constructor's default; if the
            // input held only messages and tickets, seen is 1 + 32 = 33, so those two come from
            // the input and the other eleven fall back to null, an empty map, false or
            // SectionSelector().
            return TariffFare(
                    if ((seen and 1) == 0) ArrayList() else messages!!,
                    if ((seen and 2) == 0) null else name,
                    if ((seen and 4) == 0) null else description,
                    if ((seen and 8) == 0) null else details,
                    if ((seen and 16) == 0) null else iconName,
                    if ((seen and 32) == 0) ArrayList() else tickets as ArrayList<TariffTicket>,
                    if ((seen and 64) == 0) null else price,
                    if ((seen and 128) == 0) null else externalContent,
                    if ((seen and 256) == 0) null else infoExternalContent,
                    if ((seen and 512) == 0) HashMap() else filterProperties as HashMap<String, List<String>>,
                    if ((seen and 1024) == 0) false else isFromPrice,
                    if ((seen and 2048) == 0) SectionSelector() else startSection!!,
                    if ((seen and 4096) == 0) SectionSelector() else targetSection!!)
        }
        /**
         * Opens the structure, lets writeSelf write the elements, then closes the structure, so
         * writeSelf must not begin or end one itself.
         */
        override fun serialize(encoder: Encoder, value: TariffFare) {
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            TariffFare.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        
        }
        override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> {
            return emptyArray()
        
        }
    }

    /**
     * serializers is indexed like the descriptor; the null slots belong to elements whose
     * serializer is built inline in childSerializers, deserialize and writeSelf.
     */
    companion object {
        @JvmField
        val serializers: kotlin.Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            ListSerializer(Message.serializer()),
                null,
                null,
                null,
                null,
                ListSerializer(TariffTicket.serializer()),
                null,
                null,
                null,
                MapSerializer(String.serializer(), (ListSerializer(String.serializer())).nullable),
                null,
                null,
                null
        )
        /**
         * Returns the single TariffFareSerializer object.
         */
        // serializer() comes from the serialization plugin, from the class annotation.

        @JvmStatic
        fun writeSelf(self: TariffFare, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Index 0 keeps its shouldEncodeElementDefault result in a local variable, while the
            // other indices call it inline, with the same effect.
            val encodeDefault: Boolean = output.shouldEncodeElementDefault(serialDesc, 0)
            // List equality is by content, so any empty messages list equals the fresh ArrayList
            // and is left out; deserialize turns the absent element back into an empty ArrayList.
            if (encodeDefault || self.messages != ArrayList<Message>()) output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<Any?>, self.messages)
            // A nullable text is written only when it is non-null, unless defaults are forced, so
            // an explicit null is normally never written and absence reads back as null.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != null) output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.description != null) output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.description)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.details != null) output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.details)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.iconName != null) output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.iconName)
            // Empty tickets are skipped in the same way as empty messages and come back as an
            // empty ArrayList.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.tickets != ArrayList<TariffTicket>()) output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<Any?>, self.tickets)
            // price and both external content entries follow the same rule as the nullable texts:
            // they are written only when non-null.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.price != null) output.encodeNullableSerializableElement(serialDesc, 6, TariffPrice.serializer(), self.price)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.externalContent != null) output.encodeNullableSerializableElement(serialDesc, 7, ExternalContent.serializer(), self.externalContent)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.infoExternalContent != null) output.encodeNullableSerializableElement(serialDesc, 8, ExternalContent.serializer(), self.infoExternalContent)
            // Empty filterProperties are skipped like the lists, because map equality also ignores
            // the concrete map class.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.filterProperties != HashMap<String, List<String>>()) output.encodeSerializableElement(serialDesc, 9, serializers[9] as SerializationStrategy<Any?>, self.filterProperties)
            // isFromPrice is written only when it is true, since false is what deserialize assumes
            // when the element is missing.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.isFromPrice) output.encodeBooleanElement(serialDesc, 10, self.isFromPrice)
            // A section equal to SectionSelector() is omitted, matching the fallback
            // deserialize uses when the element is absent.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.startSection != SectionSelector()) output.encodeSerializableElement(serialDesc, 11, SectionSelector.Serializer, self.startSection)
            // targetSection follows the same rule as startSection and is left out when it equals a
            // fresh SectionSelector().
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.targetSection != SectionSelector()) output.encodeSerializableElement(serialDesc, 12, SectionSelector.Serializer, self.targetSection)
        } 
    }
}
