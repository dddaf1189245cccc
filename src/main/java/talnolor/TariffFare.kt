/*
 * Converts TariffFare objects to and from kotlinx.serialization formats through a hand-written
 * serializer with 32 optional elements. On decode, Serializer.deserialize reads each element
 * present into a local, records it as one bit of an Int mask, and passes the locals and the mask
 * to the second constructor. That constructor keeps a decoded value only where its bit is set and
 * otherwise uses the field's declared default. On encode, serialize hands the work to the
 * companion's write, which emits elements in index order and leaves out default values unless the
 * encoder asks for defaults. Eight elements are stored in private fields that callers read only
 * through delegated views from PropertyDelegates, and the element order must match in
 * childSerializers, the descriptor, the decode branches, the mask bits and write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor


import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// ═══════════════════════════════════════════════════════════════════════════════
// Tarif
// ═══════════════════════════════════════════════════════════════════════════════

@Serializable(with = TariffFare.Companion.Serializer::class)
class TariffFare {
    /**
     * Public mutable fields start at the same defaults the decoding constructor uses for absent
     * elements: empty lists for the three List fields, false for the plain Booleans and null for
     * the rest. An object built with the no-argument constructor therefore holds the same values
     * as one decoded from an empty structure.
     */
    var cFltrDataL: List<FilterEntry> = emptyList()
    var extCont: ExternalContent? = null
    var filterProps: FilterProps? = null
    var infoExt: ExternalContent? = null
    var msgL: List<GeoMessage> = emptyList()
    var price: HCITariffPrice? = null
    var ticketL: List<TariffTicket> = emptyList()
    var addData: String? = null
    var addHint: String? = null
    var bookStatus: String? = null
    /**
     * circa is non-nullable, so it is read with decodeBooleanElement and written only when true
     * unless defaults are requested; after decoding, a missing element cannot be told apart from
     * an explicit false.
     */
    var circa: Boolean = false
    var desc: String? = null
    var descOverv: String? = null
    var dtl: String? = null
    var fSecId: String? = null
    /**
     * fStopRefX and tStopRefX are nullable Ints, so a decoded 0 stays distinct from an absent
     * element.
     */
    var fStopRefX: Int? = null
    /**
     * The eight underscore fields are private and are set only by their initializers and the
     * decoding constructor; callers read them through the delegated views at the end of the class,
     * and write reads them directly. _fahrrad is a nullable Boolean, so it keeps three states:
     * null, true and false.
     */
    private var _fahrrad: Boolean? = null
    private var _hasCity: Boolean = false
    var icoX: Int? = null
    var isBookable: Boolean = false
    var isFromPrice: Boolean = false
    var isPartPrice: Boolean = false
    private var _isUpsell: Boolean = false
    var name: String? = null
    private var _retDesc: String? = null
    private var _retDescOverv: String? = null
    private var _retPrice: Int? = null
    private var _retPriceIsCompletePrice: Boolean = false
    var tSecId: String? = null
    var tStopRefX: Int? = null
    private var _targetCtx: String? = null
    var verbundName: String? = null

    /**
     * Leaves every field at its declared default; deserialize does not use it and calls the
     * mask-taking constructor instead.
     */
    constructor()

    companion object {
        // Each list serializer is built once for the companion and reused by childSerializers,
        // deserialize and write, so the same serializer instance handles a given list element on
        // every path.
        private val filterEntryListSerializer = ListSerializer(FilterEntry.serializer())
        private val messageListSerializer = ListSerializer(GeoMessage.serializer())
        private val ticketListSerializer = ListSerializer(TariffTicket.serializer())

        // serializer() comes from the serialization plugin and returns the hand-written
        // Serializer object named in the @Serializable annotation.

        @OptIn(InternalSerializationApi::class)
        object Serializer : GeneratedSerializer<TariffFare>,
            KSerializer<TariffFare> {
            // Returns one serializer per element in descriptor index order: position n must
            // describe element n, and nullable elements are wrapped with .nullable so null is a
            // legal value. The descriptor below is created with this object as its generated
            // serializer and takes its element descriptors from this array, so reordering it would
            // put the schema out of step with deserialize and write.
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                filterEntryListSerializer,
                ExternalContent.serializer().nullable,
                FilterProps.serializer().nullable,
                ExternalContent.serializer().nullable,
                messageListSerializer,
                HCITariffPrice.serializer().nullable,
                ticketListSerializer,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                Boolean.serializer().nullable,
                Boolean.serializer(),
                Int.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
            )

            // Declares 32 elements under the serial name given here; the count passed must equal
            // the number of addElement calls. The element names are the keys that formats such as
            // JSON read and write, and each index here is the index used in deserialize and write
            // and the bit (1 shl index) in the mask.
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCITariffFare",
                this,
                32
            ).also { it ->
                it.addElement("cFltrDataL", isOptional = true)
                it.addElement("extCont", isOptional = true)
                it.addElement("filterProps", isOptional = true)
                it.addElement("infoExt", isOptional = true)
                it.addElement("msgL", isOptional = true)
                // Every element is optional, so formats do not reject input that lacks it. For
                // price, an absent key and an explicit null both end as null.
                it.addElement("price", isOptional = true)
                it.addElement("ticketL", isOptional = true)
                it.addElement("addData", isOptional = true)
                it.addElement("addHint", isOptional = true)
                it.addElement("bookStatus", isOptional = true)
                it.addElement("circa", isOptional = true)
                it.addElement("desc", isOptional = true)
                it.addElement("descOverv", isOptional = true)
                it.addElement("dtl", isOptional = true)
                it.addElement("fSecId", isOptional = true)
                it.addElement("fStopRefX", isOptional = true)
                // The key is "fahrrad" without the underscore, so the serial name matches the
                // public view while the value is stored in the private _fahrrad; the same holds
                // for hasCity, isUpsell, the four ret elements and targetCtx.
                it.addElement("fahrrad", isOptional = true)
                it.addElement("hasCity", isOptional = true)
                it.addElement("icoX", isOptional = true)
                it.addElement("isBookable", isOptional = true)
                it.addElement("isFromPrice", isOptional = true)
                it.addElement("isPartPrice", isOptional = true)
                it.addElement("isUpsell", isOptional = true)
                it.addElement("name", isOptional = true)
                it.addElement("retDesc", isOptional = true)
                it.addElement("retDescOverv", isOptional = true)
                it.addElement("retPrice", isOptional = true)
                it.addElement("retPriceIsCompletePrice", isOptional = true)
                it.addElement("tSecId", isOptional = true)
                it.addElement("tStopRefX", isOptional = true)
                it.addElement("targetCtx", isOptional = true)
                it.addElement("verbundName", isOptional = true)
            }

            // TariffFare has no type parameters, so there are no parameter serializers to report.
            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            // Builds the object in two steps: first every element present is read into a local and
            // its presence recorded, then the mask-taking constructor chooses between each local
            // and the field default. Because values go into locals first, no TariffFare exists yet
            // if decoding throws partway through.
            override fun deserialize(decoder: Decoder): TariffFare {
                val serialDesc = descriptor
                // beginStructure must be matched by the endStructure call after all elements are
                // read, and both calls receive the same descriptor.
                val input = decoder.beginStructure(serialDesc)

                // Lists are held in nullable locals even though the fields are not, so an unread
                // list stays null here and the constructor's bit check decides the final field
                // value.
                var targetCtx: String? = null
                var fSecId: String? = null
                var hasCity: Boolean = false
                var addData: String? = null
                var verbundName: String? = null
                var ticketL: List<TariffTicket>? = null
                var cFltrDataL: List<FilterEntry>? = null
                var addHint: String? = null
                var price: HCITariffPrice? = null
                var infoExt: ExternalContent? = null
                var circa: Boolean = false
                var bookStatus: String? = null
                var icoX: Int? = null
                var desc: String? = null
                var isBookable: Boolean = false
                var tStopRefX: Int? = null
                var tSecId: String? = null
                var retDescOverv: String? = null
                var retPriceIsCompletePrice: Boolean = false
                var isUpsell: Boolean = false
                var isPartPrice: Boolean = false
                var isFromPrice: Boolean = false
                var retPrice: Int? = null
                var retDesc: String? = null
                var fahrrad: Boolean? = null
                var fStopRefX: Int? = null
                var name: String? = null
                var descOverv: String? = null
                var dtl: String? = null
                var extCont: ExternalContent? = null
                var msgL: List<GeoMessage>? = null
                var filterProps: FilterProps? = null

                // Formats that answer true to decodeSequentially supply all 32 elements in index
                // order. Each element is then read exactly once with no previous value, and the
                // mask is -1, which has all 32 bits set in two's complement and makes the
                // constructor accept every local.
                val seen = if (input.decodeSequentially()) {
                    cFltrDataL = input.decodeSerializableElement(serialDesc, 0, filterEntryListSerializer, null)
                    extCont = input.decodeNullableSerializableElement(serialDesc, 1, ExternalContent.serializer(), null)
                    filterProps = input.decodeNullableSerializableElement(serialDesc, 2, FilterProps.serializer(), null)
                    // extCont and infoExt share the ExternalContent serializer; only their
                    // indices, 1 and 3, tell them apart.
                    infoExt = input.decodeNullableSerializableElement(serialDesc, 3, ExternalContent.serializer(), null)
                    msgL = input.decodeSerializableElement(serialDesc, 4, messageListSerializer, null)
                    price = input.decodeNullableSerializableElement(serialDesc, 5, HCITariffPrice.serializer(), null)
                    ticketL = input.decodeSerializableElement(serialDesc, 6, ticketListSerializer, null)
                    addData = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), null)
                    addHint = input.decodeNullableSerializableElement(serialDesc, 8, String.serializer(), null)
                    bookStatus = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), null)
                    // Booleans use decodeBooleanElement, which takes no previous value.
                    circa = input.decodeBooleanElement(serialDesc, 10)
                    desc = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), null)
                    descOverv = input.decodeNullableSerializableElement(serialDesc, 12, String.serializer(), null)
                    dtl = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(), null)
                    fSecId = input.decodeNullableSerializableElement(serialDesc, 14, String.serializer(), null)
                    fStopRefX = input.decodeNullableSerializableElement(serialDesc, 15, Int.serializer(), null)
                    fahrrad = input.decodeNullableSerializableElement(serialDesc, 16, Boolean.serializer(), null)
                    hasCity = input.decodeBooleanElement(serialDesc, 17)
                    icoX = input.decodeNullableSerializableElement(serialDesc, 18, Int.serializer(), null)
                    isBookable = input.decodeBooleanElement(serialDesc, 19)
                    isFromPrice = input.decodeBooleanElement(serialDesc, 20)
                    isPartPrice = input.decodeBooleanElement(serialDesc, 21)
                    isUpsell = input.decodeBooleanElement(serialDesc, 22)
                    name = input.decodeNullableSerializableElement(serialDesc, 23, String.serializer(), null)
                    retDesc = input.decodeNullableSerializableElement(serialDesc, 24, String.serializer(), null)
                    retDescOverv = input.decodeNullableSerializableElement(serialDesc, 25, String.serializer(), null)
                    retPrice = input.decodeNullableSerializableElement(serialDesc, 26, Int.serializer(), null)
                    retPriceIsCompletePrice = input.decodeBooleanElement(serialDesc, 27)
                    tSecId = input.decodeNullableSerializableElement(serialDesc, 28, String.serializer(), null)
                    tStopRefX = input.decodeNullableSerializableElement(serialDesc, 29, Int.serializer(), null)
                    targetCtx = input.decodeNullableSerializableElement(serialDesc, 30, String.serializer(), null)
                    verbundName = input.decodeNullableSerializableElement(serialDesc, 31, String.serializer(), null)
                    -1
                } else {
                    // flag keeps the loop running until decodeElementIndex reports the end of the
                    // structure.
                    var flag: Boolean = true
                    // Each local is set back to its field default before the loop. The first time
                    // an element index arrives, this default is what gets passed as the previous
                    // value.
                    dtl = null
                    descOverv = null
                    circa = false
                    retPriceIsCompletePrice = false
                    isUpsell = false
                    isPartPrice = false
                    isFromPrice = false
                    isBookable = false
                    fahrrad = null
                    retDesc = null
                    icoX = null
                    tStopRefX = null
                    addHint = null
                    targetCtx = null
                    fSecId = null
                    retDescOverv = null
                    name = null
                    retPrice = null
                    addData = null
                    msgL = null
                    extCont = null
                    filterProps = null
                    tSecId = null
                    fStopRefX = null
                    bookStatus = null
                    verbundName = null
                    infoExt = null
                    price = null
                    ticketL = null
                    cFltrDataL = null
                    desc = null
                    // i collects one bit per decoded element, bit n for index n. Example: input
                    // holding only circa and name gives 0x400 or 0x800000 = 0x800400, so the
                    // constructor keeps those two values and defaults the other 30.
                    var i = 0
                    while (flag) {
                        // decodeElementIndex returns the index of the next element in the input,
                        // in whatever order the format gives them, or -1 once the structure is
                        // finished. Any other value outside 0..31 reaches the else branch and
                        // stops decoding with UnknownFieldException.
                        when (val index = input.decodeElementIndex(serialDesc)) {
                            -1 -> flag = false
                            0 -> {
                                // The value decoded so far for this element is passed back in. If
                                // the same key occurs twice, the element serializer receives the
                                // earlier result and decides whether to merge or replace it.
                                cFltrDataL = input.decodeSerializableElement(serialDesc, 0, filterEntryListSerializer, cFltrDataL)
                                // Setting a bit that is already set changes nothing, so a repeated
                                // element leaves the mask as it was.
                                i = i or 0x1
                            }
                            1 -> {
                                extCont = input.decodeNullableSerializableElement(serialDesc, 1, ExternalContent.serializer(), extCont)
                                i = i or 0x2
                            }
                            2 -> {
                                filterProps = input.decodeNullableSerializableElement(serialDesc, 2, FilterProps.serializer(), filterProps)
                                i = i or 0x4
                            }
                            3 -> {
                                infoExt = input.decodeNullableSerializableElement(serialDesc, 3, ExternalContent.serializer(), infoExt)
                                i = i or 0x8
                            }
                            4 -> {
                                msgL = input.decodeSerializableElement(serialDesc, 4, messageListSerializer, msgL)
                                i = i or 0x10
                            }
                            5 -> {
                                price = input.decodeNullableSerializableElement(serialDesc, 5, HCITariffPrice.serializer(), price)
                                i = i or 0x20
                            }
                            6 -> {
                                ticketL = input.decodeSerializableElement(serialDesc, 6, ticketListSerializer, ticketL)
                                i = i or 0x40
                            }
                            7 -> {
                                addData = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), addData)
                                i = i or 0x80
                            }
                            8 -> {
                                addHint = input.decodeNullableSerializableElement(serialDesc, 8, String.serializer(), addHint)
                                i = i or 0x100
                            }
                            9 -> {
                                bookStatus = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), bookStatus)
                                i = i or 0x200
                            }
                            10 -> {
                                // A repeated Boolean key overwrites the earlier value, so the last
                                // occurrence wins.
                                circa = input.decodeBooleanElement(serialDesc, 10)
                                i = i or 0x400
                            }
                            11 -> {
                                desc = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), desc)
                                i = i or 0x800
                            }
                            12 -> {
                                descOverv = input.decodeNullableSerializableElement(serialDesc, 12, String.serializer(), descOverv)
                                i = i or 0x1000
                            }
                            13 -> {
                                dtl = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(), dtl)
                                i = i or 0x2000
                            }
                            14 -> {
                                fSecId = input.decodeNullableSerializableElement(serialDesc, 14, String.serializer(), fSecId)
                                i = i or 0x4000
                            }
                            15 -> {
                                fStopRefX = input.decodeNullableSerializableElement(serialDesc, 15, Int.serializer(), fStopRefX)
                                i = i or 0x8000
                            }
                            16 -> {
                                // fahrrad is decoded with a nullable serializer, so an explicit
                                // null still sets bit 0x10000 and the constructor stores null into
                                // _fahrrad.
                                fahrrad = input.decodeNullableSerializableElement(serialDesc, 16, Boolean.serializer(), fahrrad)
                                i = i or 0x10000
                            }
                            17 -> {
                                // The local hasCity is later stored in the private _hasCity field,
                                // not in a public property.
                                hasCity = input.decodeBooleanElement(serialDesc, 17)
                                i = i or 0x20000
                            }
                            18 -> {
                                icoX = input.decodeNullableSerializableElement(serialDesc, 18, Int.serializer(), icoX)
                                i = i or 0x40000
                            }
                            19 -> {
                                isBookable = input.decodeBooleanElement(serialDesc, 19)
                                i = i or 0x80000
                            }
                            20 -> {
                                isFromPrice = input.decodeBooleanElement(serialDesc, 20)
                                i = i or 0x100000
                            }
                            21 -> {
                                isPartPrice = input.decodeBooleanElement(serialDesc, 21)
                                i = i or 0x200000
                            }
                            22 -> {
                                isUpsell = input.decodeBooleanElement(serialDesc, 22)
                                i = i or 0x400000
                            }
                            23 -> {
                                name = input.decodeNullableSerializableElement(serialDesc, 23, String.serializer(), name)
                                i = i or 0x800000
                            }
                            24 -> {
                                retDesc = input.decodeNullableSerializableElement(serialDesc, 24, String.serializer(), retDesc)
                                i = i or 0x1000000
                            }
                            25 -> {
                                retDescOverv = input.decodeNullableSerializableElement(serialDesc, 25, String.serializer(), retDescOverv)
                                i = i or 0x2000000
                            }
                            26 -> {
                                retPrice = input.decodeNullableSerializableElement(serialDesc, 26, Int.serializer(), retPrice)
                                i = i or 0x4000000
                            }
                            27 -> {
                                retPriceIsCompletePrice = input.decodeBooleanElement(serialDesc, 27)
                                i = i or 0x8000000
                            }
                            28 -> {
                                tSecId = input.decodeNullableSerializableElement(serialDesc, 28, String.serializer(), tSecId)
                                i = i or 0x10000000
                            }
                            29 -> {
                                tStopRefX = input.decodeNullableSerializableElement(serialDesc, 29, Int.serializer(), tStopRefX)
                                i = i or 0x20000000
                            }
                            30 -> {
                                targetCtx = input.decodeNullableSerializableElement(serialDesc, 30, String.serializer(), targetCtx)
                                i = i or 0x40000000
                            }
                            31 -> {
                                verbundName = input.decodeNullableSerializableElement(serialDesc, 31, String.serializer(), verbundName)
                                // Index 31 uses the top bit of an Int, 0x80000000, which is the
                                // value of Integer.MIN_VALUE. Setting it makes the mask negative,
                                // so the mask is tested with and, never by sign or size. A 33rd
                                // element would not fit in this single Int.
                                i = i or Integer.MIN_VALUE
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                    // The final mask is the value of the else branch and becomes seen.
                    i
                }

                // Reached only after the loop has read the done marker or after the sequential
                // reads, so the decoder has gone through to the end of this structure.
                input.endStructure(serialDesc)

                // The mask comes first; every other argument is the local for one element, in
                // index order 0 to 31, matching the constructor's parameter order.
                return TariffFare(
                    seen,
                    cFltrDataL,
                    extCont,
                    filterProps,
                    infoExt,
                    msgL,
                    price,
                    ticketL,
                    addData,
                    addHint,
                    bookStatus,
                    circa,
                    desc,
                    descOverv,
                    dtl,
                    fSecId,
                    fStopRefX,
                    fahrrad,
                    hasCity,
                    icoX,
                    isBookable,
                    isFromPrice,
                    isPartPrice,
                    isUpsell,
                    name,
                    retDesc,
                    retDescOverv,
                    retPrice,
                    retPriceIsCompletePrice,
                    tSecId,
                    tStopRefX,
                    targetCtx,
                    verbundName
                )
            }

            // Opens the structure, hands the per-element work to write, and closes it; write sits
            // in the companion, so its element logic can be called outside this begin/end pair.
            override fun serialize(encoder: Encoder, value: TariffFare) {
                val serialDesc = descriptor
                val output = encoder.beginStructure(serialDesc)

                TariffFare.write(value, output, serialDesc)

                output.endStructure(serialDesc)
            }
        }

        // Writes elements in index order 0 to 31. An element is written when
        // shouldEncodeElementDefault asks for defaults at that index or when its value differs
        // from the declared default; otherwise it is left out, and decoding later restores the
        // same default because its mask bit stays clear.
        fun write(
            self: TariffFare,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The comparison uses list equality, so any empty list counts as the default: a field
            // set to an empty mutable list is skipped just like emptyList(). A list with one
            // FilterEntry is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.cFltrDataL != emptyList<FilterEntry>()) {
                output.encodeSerializableElement(serialDesc, 0, filterEntryListSerializer, self.cFltrDataL)
            }

            // Nullable elements are skipped only when null; when the encoder requests defaults,
            // the null itself is written through the nullable encoding call.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.extCont != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, ExternalContent.serializer(), self.extCont)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.filterProps != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, FilterProps.serializer(), self.filterProps)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.infoExt != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, ExternalContent.serializer(), self.infoExt)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.msgL != emptyList<GeoMessage>()) {
                output.encodeSerializableElement(serialDesc, 4, messageListSerializer, self.msgL)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.price != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, HCITariffPrice.serializer(), self.price)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.ticketL != emptyList<TariffTicket>()) {
                output.encodeSerializableElement(serialDesc, 6, ticketListSerializer, self.ticketL)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.addData != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.addData)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.addHint != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.addHint)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.bookStatus != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), self.bookStatus)
            }

            // Plain Booleans count false as the default. Example: with circa false and defaults
            // not requested, element 10 is left out; decoding then leaves bit 0x400 clear and the
            // constructor sets false again, so the value survives the round trip.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.circa) {
                output.encodeBooleanElement(serialDesc, 10, self.circa)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.desc != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), self.desc)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.descOverv != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), self.descOverv)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.dtl != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, String.serializer(), self.dtl)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.fSecId != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), self.fSecId)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.fStopRefX != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, Int.serializer(), self.fStopRefX)
            }

            // write reads the private backing fields directly, not the delegated views.
            // The value written therefore does not depend on what those views return.
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self._fahrrad != null) {
                // Only null counts as the default for _fahrrad, so an explicit false is written
                // just like true.
                output.encodeNullableSerializableElement(serialDesc, 16, Boolean.serializer(), self._fahrrad)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 17) || self._hasCity) {
                output.encodeBooleanElement(serialDesc, 17, self._hasCity)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.icoX != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, Int.serializer(), self.icoX)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.isBookable) {
                output.encodeBooleanElement(serialDesc, 19, self.isBookable)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.isFromPrice) {
                output.encodeBooleanElement(serialDesc, 20, self.isFromPrice)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.isPartPrice) {
                output.encodeBooleanElement(serialDesc, 21, self.isPartPrice)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 22) || self._isUpsell) {
                output.encodeBooleanElement(serialDesc, 22, self._isUpsell)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 23, String.serializer(), self.name)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 24) || self._retDesc != null) {
                output.encodeNullableSerializableElement(serialDesc, 24, String.serializer(), self._retDesc)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 25) || self._retDescOverv != null) {
                output.encodeNullableSerializableElement(serialDesc, 25, String.serializer(), self._retDescOverv)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 26) || self._retPrice != null) {
                // retPrice is an Int?, and 0 is not null, so a zero value is written, while null
                // is left out unless defaults are requested.
                output.encodeNullableSerializableElement(serialDesc, 26, Int.serializer(), self._retPrice)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 27) || self._retPriceIsCompletePrice) {
                output.encodeBooleanElement(serialDesc, 27, self._retPriceIsCompletePrice)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.tSecId != null) {
                output.encodeNullableSerializableElement(serialDesc, 28, String.serializer(), self.tSecId)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.tStopRefX != null) {
                output.encodeNullableSerializableElement(serialDesc, 29, Int.serializer(), self.tStopRefX)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 30) || self._targetCtx != null) {
                output.encodeNullableSerializableElement(serialDesc, 30, String.serializer(), self._targetCtx)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.verbundName != null) {
                // verbundName is the last element, index 31. A new element would need its index,
                // descriptor entry, child serializer, decode branch, mask bit, constructor
                // parameter and write block added at the same position everywhere.
                output.encodeNullableSerializableElement(serialDesc, 31, String.serializer(), self.verbundName)
            }
        }
    }

    /**
     * Decoding constructor: seen holds one bit per element index, and each field takes the
     * matching argument only when its bit is set; otherwise it gets its declared default. Property
     * initializers, including the delegated views, run before this body, which then overwrites the
     * declared defaults.
     */
    constructor(
        seen: Int,
        cFltrDataL: List<FilterEntry>?,
        extCont: ExternalContent?,
        filterProps: FilterProps?,
        infoExt: ExternalContent?,
        msgL: List<GeoMessage>?,
        price: HCITariffPrice?,
        ticketL: List<TariffTicket>?,
        addData: String?,
        addHint: String?,
        bookStatus: String?,
        circa: Boolean,
        desc: String?,
        descOverv: String?,
        dtl: String?,
        fSecId: String?,
        fStopRefX: Int?,
        fahrrad: Boolean?,
        hasCity: Boolean,
        icoX: Int?,
        isBookable: Boolean,
        isFromPrice: Boolean,
        isPartPrice: Boolean,
        isUpsell: Boolean,
        name: String?,
        retDesc: String?,
        retDescOverv: String?,
        retPrice: Int?,
        retPriceIsCompletePrice: Boolean,
        tSecId: String?,
        tStopRefX: Int?,
        targetCtx: String?,
        verbundName: String?
    ) {
        // Bit 0x1 is element 0. Example: seen = 0x800400 has this bit clear, so cFltrDataL becomes
        // emptyList() whatever the argument, which deserialize left null.
        if ((seen and 0x1) == 0) {
            this.cFltrDataL = emptyList()
        } else {
            // When the bit is set, the list came from decodeSerializableElement with a non-null
            // list serializer, so on that path the argument is present and the !! does not throw.
            // A direct caller that passes a set bit with a null list gets a NullPointerException.
            this.cFltrDataL = cFltrDataL!!
        }

        if ((seen and 0x2) == 0) {
            this.extCont = null
        } else {
            this.extCont = extCont
        }

        if ((seen and 0x4) == 0) {
            this.filterProps = null
        } else {
            this.filterProps = filterProps
        }

        if ((seen and 0x8) == 0) {
            this.infoExt = null
        } else {
            this.infoExt = infoExt
        }

        if ((seen and 0x10) == 0) {
            // msgL follows the same rule with bit 0x10: absent gives emptyList(), present gives
            // the non-null decoded list.
            this.msgL = emptyList()
        } else {
            this.msgL = msgL!!
        }

        if ((seen and 0x20) == 0) {
            this.price = null
        } else {
            this.price = price
        }

        if ((seen and 0x40) == 0) {
            this.ticketL = emptyList()
        } else {
            this.ticketL = ticketL!!
        }

        if ((seen and 0x80) == 0) {
            this.addData = null
        } else {
            this.addData = addData
        }

        if ((seen and 0x100) == 0) {
            this.addHint = null
        } else {
            this.addHint = addHint
        }

        if ((seen and 0x200) == 0) {
            this.bookStatus = null
        } else {
            this.bookStatus = bookStatus
        }

        // For Booleans the argument is ignored when the bit is clear, so false results either from
        // an absent element or from an explicit false in the input.
        if ((seen and 0x400) == 0) {
            this.circa = false
        } else {
            this.circa = circa
        }

        if ((seen and 0x800) == 0) {
            this.desc = null
        } else {
            this.desc = desc
        }

        if ((seen and 0x1000) == 0) {
            this.descOverv = null
        } else {
            this.descOverv = descOverv
        }

        if ((seen and 0x2000) == 0) {
            this.dtl = null
        } else {
            this.dtl = dtl
        }

        if ((seen and 0x4000) == 0) {
            this.fSecId = null
        } else {
            this.fSecId = fSecId
        }

        if ((seen and 0x8000) == 0) {
            this.fStopRefX = null
        } else {
            this.fStopRefX = fStopRefX
        }

        // Bits 0x10000, 0x20000, 0x400000, 0x1000000 through 0x8000000 and 0x40000000 go to the
        // private fields, not public ones; the delegated views below give read access to them.
        if ((seen and 0x10000) == 0) {
            this._fahrrad = null
        } else {
            this._fahrrad = fahrrad
        }

        if ((seen and 0x20000) == 0) {
            this._hasCity = false
        } else {
            this._hasCity = hasCity
        }

        if ((seen and 0x40000) == 0) {
            this.icoX = null
        } else {
            this.icoX = icoX
        }

        if ((seen and 0x80000) == 0) {
            this.isBookable = false
        } else {
            this.isBookable = isBookable
        }

        if ((seen and 0x100000) == 0) {
            this.isFromPrice = false
        } else {
            this.isFromPrice = isFromPrice
        }

        if ((seen and 0x200000) == 0) {
            this.isPartPrice = false
        } else {
            this.isPartPrice = isPartPrice
        }

        if ((seen and 0x400000) == 0) {
            this._isUpsell = false
        } else {
            this._isUpsell = isUpsell
        }

        if ((seen and 0x800000) == 0) {
            this.name = null
        } else {
            this.name = name
        }

        if ((seen and 0x1000000) == 0) {
            this._retDesc = null
        } else {
            this._retDesc = retDesc
        }

        if ((seen and 0x2000000) == 0) {
            this._retDescOverv = null
        } else {
            this._retDescOverv = retDescOverv
        }

        if ((seen and 0x4000000) == 0) {
            this._retPrice = null
        } else {
            this._retPrice = retPrice
        }

        if ((seen and 0x8000000) == 0) {
            this._retPriceIsCompletePrice = false
        } else {
            this._retPriceIsCompletePrice = retPriceIsCompletePrice
        }

        if ((seen and 0x10000000) == 0) {
            this.tSecId = null
        } else {
            this.tSecId = tSecId
        }

        if ((seen and 0x20000000) == 0) {
            this.tStopRefX = null
        } else {
            this.tStopRefX = tStopRefX
        }

        if ((seen and 0x40000000) == 0) {
            this._targetCtx = null
        } else {
            this._targetCtx = targetCtx
        }

        // Integer.MIN_VALUE is bit 31, and and-ing with it yields either 0 or MIN_VALUE itself, so
        // only the comparison with 0 matters despite the negative result.
        if ((seen and Integer.MIN_VALUE) == 0) {
            this.verbundName = null
        } else {
            this.verbundName = verbundName
        }

    }

    // Public views of the backing fields, bound to the listed versions
    val fahrrad: Boolean? by PropertyDelegates.delegateNullable(this::_fahrrad, "DB.R22.04.a", "DB.R22.08.a")

    /**
     * The public views read the private backing fields given by reference. The strings listed
     * after the default are passed to PropertyDelegates.delegate, and what it does with them is
     * decided there. Here false is the fallback value supplied to it, the same as the field's own
     * default.
     */
    val hasCity: Boolean by PropertyDelegates.delegate(this::_hasCity, false, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Built with the same 27 strings as hasCity and targetCtx, and false as fallback. This
     * initializer runs before the constructor body and so sees only the declared false; the bound
     * reference this::_isUpsell gives the delegate access to the field that the body assigns
     * afterwards.
     */
    val isUpsell: Boolean by PropertyDelegates.delegate(this::_isUpsell, false, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Nullable views use PropertyDelegates.delegateNullable, which is given no fallback value, unlike the Boolean
     * ones.
     */
    val retDesc: String? by PropertyDelegates.delegateNullable(this::_retDesc, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Uses the same five strings as retDesc and, like it, passes no fallback value.
     */
    val retDescOverv: String? by PropertyDelegates.delegateNullable(this::_retDescOverv, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a")

    /**
     * retPrice and retPriceIsCompletePrice use the same eight strings, all of which are among the
     * 27 passed to hasCity, isUpsell and targetCtx.
     */
    val retPrice: Int? by PropertyDelegates.delegateNullable(this::_retPrice, "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * This is a Boolean view, so it uses delegate with false as fallback, matching the default of
     * _retPriceIsCompletePrice.
     */
    val retPriceIsCompletePrice: Boolean by PropertyDelegates.delegate(this::_retPriceIsCompletePrice, false,
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    /**
     * targetCtx is the only String view given all 27 strings. The delegate reads _targetCtx, which
     * write also emits directly as element 30.
     */
    val targetCtx: String? by PropertyDelegates.delegateNullable(this::_targetCtx, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
        "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
        "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
