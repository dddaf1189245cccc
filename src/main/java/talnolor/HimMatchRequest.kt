/*
 * Holds the 38 parameters of a request that matches service messages against traffic items, and
 * carries its own kotlinx.serialization serializer so any format can read or write it. Writing
 * runs serialize, then writeSelf. writeSelf always emits element 0 and emits each other element
 * only when its value differs from its default or the format asks for defaults. Reading runs
 * deserialize, which records in two Int bit masks which elements arrived. The secondary
 * constructor then gives every absent element its declared default. The descriptor, the
 * serializers table, writeSelf, deserialize and the masks share one element index order, so they
 * must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwArrayMissingFieldException

/**
 * Search for service messages and disruptions for one or more traffic items (reverse search).
 */
 
@Serializable(with = HimMatchRequest.HimMatchRequestSerializer::class)
public class HimMatchRequest(
    /**
     * List of traffic item filters (data source specific types). value: single traffic item filter
     */
    public var fltrGrpL: List<HimMatchFilterGroup>,
    /**
     * List of regions. Regions define areas and are used to describe Trips without explicit stops (value: single geographical region).
     * Default: empty
     */
    public var geoDataL: List<HCIGeoData> = emptyList(),
    /**
     * List of journey filters to describe a trip. value: single journey filter.
     * Default: empty
     */
    public var jnyFltrL: List<JourneyFilter> = emptyList(),
    /**
     * Enable advanced mode.
     * Default: false
     */
    public var advanced: Boolean = false,
    /**
     * Description of entry and exit time interpretation.
     * Default: EntryExitMode.INOUT
     */
    public var entryExitMode: EntryExitMode = EntryExitMode.INOUT,
    /**
     * Filter the HIM messages by HimMatchImpact.
     * Default: HimMatchImpact.NONE
     */
    public var impact: HimMatchImpact = HimMatchImpact.NONE,
    /**
     * Defines if sublines should be considered.
     * Default: false
     */
    public var lineIdMatchConsiderSublines: Boolean = false,
    /**
     * Description of line number interpretation.
     * Default: false
     */
    public var lineList: Boolean = false,
    /**
     * Line information to be considered.
     * Default: LineListMode.ALL
     */
    public var lineListMode: LineListMode = LineListMode.ALL,
    /**
     * Description of region match mode.
     * Default: MatchEquivRegionMode.CONFIG
     */
    public var matchEquivRegionMode: MatchEquivRegionMode = MatchEquivRegionMode.CONFIG,
    /**
     * Description of type of matching the product section (transport means).
     * Default: MatchEquivStopTypes.CONFIG
     */
    public var matchEquivStopTypes: MatchEquivStopTypes = MatchEquivStopTypes.CONFIG,
    /**
     * Description of stops and region matching mode.
     * Default: MatchEquivStopsMode.CONFIG
     */
    public var matchEquivStopsMode: MatchEquivStopsMode = MatchEquivStopsMode.CONFIG,
    /**
     * Description of segment-wise message match mode
     * Default: MatchSegments.CONFIG
     */
    public var matchSegments: MatchSegments = MatchSegments.CONFIG,
    /**
     * Maximum number of results
     * Default: 10000
     */
    public var maxRes: Int = 10000,
    /**
     * Message Source Filter
     */
    public var msgSourceFilter: String? = null,
    /**
     * Flag to indicate if for regional traffic passlists will be set.
     * Default: false
     */
    public var passlist: Boolean = false,
    /**
     * Flag to indicate if the Operator is affected going back in time
     * Default: false
     */
    public var retAffOp: Boolean = false,
    /**
     * Flag to indicate if the Region is affected going back in time
     * Default: false
     */
    public var retAffReg: Boolean = false,
    /**
     * Flag to indicate if routes are affected going back in time
     * Default: false
     */
    public var retAffRoutes: Boolean = false,
    /**
     * Flag to indicate if stops are affected going back in time
     * Default: true
     */
    public var retAffSt: Boolean = true,
    /**
     * Flag to indicate if affected Journey-ResNum are to be returned
     * Default: false
     */
    public var retHimJrnResNum: Boolean = false,
    /**
     * Flag to indicate if the raw content is returned.
     * Default: false
     */
    public var retHimMsgContent: Boolean = false,
    /**
     * Flag to indicate if journeys are to be returned
     * Default: true
     */
    public var retJourneys: Boolean = true,
    /**
     * Flag to request output for non-output-stops.
     * Default: false
     */
    public var retNonOutputStops: Boolean = false,
    /**
     * Flag to request information about affected first products.
     * Default: false
     */
    public var retOnlyFirstLines: Boolean = false,
    /**
     * Flag to indicate if only the main Message is returned
     * Default: false
     */
    public var retOnlyMainMast: Boolean = false,
    /**
     * Flag to indicate every matching combination between journey and message should lead to a OutConGroup
     * Default: false
     */
    public var retResNum: Boolean = false,
    /**
     * Flag to request all messages that overlap the message filter period or remarks.
     * Default: false
     */
    public var retWarnAll: Boolean = false,
    /**
     * Control flag to enable / disable service message lookup.
     * Default: false
     */
    public var serviceBits: Boolean = false,
    /**
     * Format identifier for test data.
     */
    public var testMode: Int? = null,
    /**
     * Test Data
     */
    public var testModeData: String? = null,
    /**
     * Flag to indicate if also internal lookup is needed, reverse search or train search.
     * Default: false
     */
    public var trainFromMatch: Boolean = false,
    /**
     * Flag to configure how the validity_from and validity_till of a traffic message and a train are compared.
     * Default: TrainMatchMode.INTERVAL
     */
    public var trainMatchMode: TrainMatchMode = TrainMatchMode.INTERVAL,
    /**
     * Check if the train names are in the list.
     * Default: false
     */
    public var trainNameList: Boolean = false,
    /**
     * Definition of train name format
     * Default: -1
     */
    public var trainNameMatchFormat: Int = -1,
    /**
     * Mode of comparing train numbers
     * Default: 1
     */
    public var trainNumberMatchType: Int = 1,
    /**
     * Return cancelled stops in journey legs
     * Default: false
     */
    public var withKw: Boolean = false,
    /**
     * Return only those journeys with additional stops
     * Default: true
     */
    public var withOds: Boolean = true
    ) : BaseRequest() {

        /**
         * Constructor used by the serializer; [seen0] and [seen1] mark which elements were present in the input,
         * absent ones take their defaults.
         */
        public constructor(
            seen0: Int,
            seen1: Int,
            fltrGrpL: List<HimMatchFilterGroup>?,
            geoDataL: List<HCIGeoData>?,
            jnyFltrL: List<JourneyFilter>?,
            advanced: Boolean,
            entryExitMode: EntryExitMode?,
            impact: HimMatchImpact?,
            lineIdMatchConsiderSublines: Boolean,
            lineList: Boolean,
            lineListMode: LineListMode?,
            matchEquivRegionMode: MatchEquivRegionMode?,
            matchEquivStopTypes: MatchEquivStopTypes?,
            matchEquivStopsMode: MatchEquivStopsMode?,
            matchSegments: MatchSegments?,
            maxRes: Int,
            msgSourceFilter: String?,
            passlist: Boolean,
            retAffOp: Boolean,
            retAffReg: Boolean,
            retAffRoutes: Boolean,
            retAffSt: Boolean,
            retHimJrnResNum: Boolean,
            retHimMsgContent: Boolean,
            retJourneys: Boolean,
            retNonOutputStops: Boolean,
            retOnlyFirstLines: Boolean,
            retOnlyMainMast: Boolean,
            retResNum: Boolean,
            retWarnAll: Boolean,
            serviceBits: Boolean,
            testMode: Int?,
            testModeData: String?,
            trainFromMatch: Boolean,
            trainMatchMode: TrainMatchMode?,
            trainNameList: Boolean,
            trainNameMatchFormat: Int,
            trainNumberMatchType: Int,
            withKw: Boolean,
            withOds: Boolean
        ) : this(
            fltrGrpL = fltrGrpL.also {
                // fltrGrpL is the only required element
                if (1 != (seen0 and 1)) {
                    // The first array holds the seen masks and the second holds the required bits
                    // per mask word, which is only bit 0 of seen0, for element 0. With that bit
                    // clear, this call throws a missing-field error built from the descriptor's
                    // element names, before the !! below could raise a bare NullPointerException.
                    // In every other argument, a clear bit discards the passed value and uses the
                    // primary default instead. For example, seen0 = 0x2001 keeps fltrGrpL and
                    // maxRes and leaves the other 36 elements at their defaults.
                    throwArrayMissingFieldException(intArrayOf(seen0, seen1), intArrayOf(1, 0), HimMatchRequestSerializer.descriptor)
                }
            }!!,
            geoDataL = if ((seen0 and 0x2) == 0) emptyList() else geoDataL!!,
            jnyFltrL = if ((seen0 and 0x4) == 0) emptyList() else jnyFltrL!!,
            advanced = if ((seen0 and 0x8) == 0) false else advanced,
            entryExitMode = if ((seen0 and 0x10) == 0) EntryExitMode.INOUT else entryExitMode!!,
            impact = if ((seen0 and 0x20) == 0) HimMatchImpact.NONE else impact!!,
            lineIdMatchConsiderSublines = if ((seen0 and 0x40) == 0) false else lineIdMatchConsiderSublines,
            lineList = if ((seen0 and 0x80) == 0) false else lineList,
            lineListMode = if ((seen0 and 0x100) == 0) LineListMode.ALL else lineListMode!!,
            matchEquivRegionMode = if ((seen0 and 0x200) == 0) MatchEquivRegionMode.CONFIG else matchEquivRegionMode!!,
            matchEquivStopTypes = if ((seen0 and 0x400) == 0) MatchEquivStopTypes.CONFIG else matchEquivStopTypes!!,
            matchEquivStopsMode = if ((seen0 and 0x800) == 0) MatchEquivStopsMode.CONFIG else matchEquivStopsMode!!,
            matchSegments = if ((seen0 and 0x1000) == 0) MatchSegments.CONFIG else matchSegments!!,
            maxRes = if ((seen0 and 0x2000) == 0) 10000 else maxRes,
            msgSourceFilter = if ((seen0 and 0x4000) == 0) null else msgSourceFilter,
            passlist = if ((seen0 and 0x8000) == 0) false else passlist,
            retAffOp = if ((seen0 and 0x10000) == 0) false else retAffOp,
            retAffReg = if ((seen0 and 0x20000) == 0) false else retAffReg,
            retAffRoutes = if ((seen0 and 0x40000) == 0) false else retAffRoutes,
            retAffSt = if ((seen0 and 0x80000) == 0) true else retAffSt,
            retHimJrnResNum = if ((seen0 and 0x100000) == 0) false else retHimJrnResNum,
            retHimMsgContent = if ((seen0 and 0x200000) == 0) false else retHimMsgContent,
            retJourneys = if ((seen0 and 0x400000) == 0) true else retJourneys,
            retNonOutputStops = if ((seen0 and 0x800000) == 0) false else retNonOutputStops,
            retOnlyFirstLines = if ((seen0 and 0x1000000) == 0) false else retOnlyFirstLines,
            retOnlyMainMast = if ((seen0 and 0x2000000) == 0) false else retOnlyMainMast,
            retResNum = if ((seen0 and 0x4000000) == 0) false else retResNum,
            retWarnAll = if ((seen0 and 0x8000000) == 0) false else retWarnAll,
            serviceBits = if ((seen0 and 0x10000000) == 0) false else serviceBits,
            testMode = if ((seen0 and 0x20000000) == 0) null else testMode,
            testModeData = if ((seen0 and 0x40000000) == 0) null else testModeData,
            trainFromMatch = if ((seen0 and Int.MIN_VALUE) == 0) false else trainFromMatch,
            trainMatchMode = if ((seen1 and 0x1) == 0) TrainMatchMode.INTERVAL else trainMatchMode!!,
            trainNameList = if ((seen1 and 0x2) == 0) false else trainNameList,
            trainNameMatchFormat = if ((seen1 and 0x4) == 0) -1 else trainNameMatchFormat,
            trainNumberMatchType = if ((seen1 and 0x8) == 0) 1 else trainNumberMatchType,
            withKw = if ((seen1 and 0x10) == 0) false else withKw,
            withOds = if ((seen1 and 0x20) == 0) true else withOds
        )

        // Shared by the serializer object below: serialize calls writeSelf, while deserialize and
        // childSerializers read the serializers table, where index i belongs to descriptor element
        // i. The table holds entries for the list and enum elements (indexes 0–2, 4–5, 8–12 and
        // 32). Boolean, Int and nullable String or Int elements hold null, because they are
        // handled with primitive calls or with StringSerializer and IntSerializer directly.
        public companion object {
            /** Serializers of the non-primitive elements, by element index. */
            @JvmField
            public val serializers: Array<KSerializer<*>?> = arrayOf(
                ArrayListSerializer(HimMatchFilterGroup.serializer()),
                ArrayListSerializer(HCIGeoData.serializer()),
                ArrayListSerializer(JourneyFilter.serializer()),
                null,
                EntryExitMode.serializer(),
                HimMatchImpact.serializer(),
                null,
                null,
                LineListMode.serializer(),
                MatchEquivRegionMode.serializer(),
                MatchEquivStopTypes.serializer(),
                MatchEquivStopsMode.serializer(),
                MatchSegments.serializer(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                TrainMatchMode.serializer(),
                null, null, null, null, null
            )

            // Writes the elements of self into a structure the caller has already opened and will
            // close. Element 0 is always written. Each other element is written when
            // shouldEncodeElementDefault says the format wants defaults, or when the value differs
            // from its default. The default compared here must equal the one in both constructors;
            // otherwise an omitted value would come back as a different value after a round trip.
            // Only the 38 elements declared in this class are written.
            @JvmStatic
            public fun writeSelf(self: HimMatchRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // The casts below are unchecked. Each one relies on table entry i serializing the
                // exact type of element i, so reordering the table apart from the descriptor would
                // hand an element to a serializer of another type.
                val elementSerializers = HimMatchRequest.serializers
                // There is no default check here. fltrGrpL has no default, is the one element the
                // descriptor marks as not optional, and reading throws when it is absent. It is
                // therefore always emitted, even as an empty list.
                output.encodeSerializableElement(serialDesc, 0, elementSerializers[0] as SerializationStrategy<List<HimMatchFilterGroup>>, self.fltrGrpL)
                // The comparison is list equality, not identity, so any empty list, such as a
                // fresh mutableListOf(), counts as the default and is skipped unless defaults are
                // requested. A list with one region is written as element 1.
                if ((output.shouldEncodeElementDefault(serialDesc, 1)) || (self.geoDataL != emptyList<HCIGeoData>())) {
                    output.encodeSerializableElement(serialDesc, 1, elementSerializers[1] as SerializationStrategy<List<HCIGeoData>>, self.geoDataL)
                }
                // Same rule as geoDataL: jnyFltrL is written only when it is non-empty or when the
                // format encodes defaults.
                if ((output.shouldEncodeElementDefault(serialDesc, 2)) || (self.jnyFltrL != emptyList<JourneyFilter>())) {
                    output.encodeSerializableElement(serialDesc, 2, elementSerializers[2] as SerializationStrategy<List<JourneyFilter>>, self.jnyFltrL)
                }
                // Boolean elements bypass the table (entry 3 is null) and use
                // encodeBooleanElement. advanced is written only when true, because false is its
                // default.
                if ((output.shouldEncodeElementDefault(serialDesc, 3)) || (self.advanced != false)) {
                    output.encodeBooleanElement(serialDesc, 3, self.advanced)
                }
                // Enum elements go through their own serializer from the table. entryExitMode is
                // skipped while it equals INOUT.
                if ((output.shouldEncodeElementDefault(serialDesc, 4)) || (self.entryExitMode != EntryExitMode.INOUT)) {
                    output.encodeSerializableElement(serialDesc, 4, elementSerializers[4] as SerializationStrategy<EntryExitMode>, self.entryExitMode)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 5)) || (self.impact != HimMatchImpact.NONE)) {
                    output.encodeSerializableElement(serialDesc, 5, elementSerializers[5] as SerializationStrategy<HimMatchImpact>, self.impact)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 6)) || (self.lineIdMatchConsiderSublines != false)) {
                    output.encodeBooleanElement(serialDesc, 6, self.lineIdMatchConsiderSublines)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 7)) || (self.lineList != false)) {
                    output.encodeBooleanElement(serialDesc, 7, self.lineList)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 8)) || (self.lineListMode != LineListMode.ALL)) {
                    output.encodeSerializableElement(serialDesc, 8, elementSerializers[8] as SerializationStrategy<LineListMode>, self.lineListMode)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 9)) || (self.matchEquivRegionMode != MatchEquivRegionMode.CONFIG)) {
                    output.encodeSerializableElement(serialDesc, 9, elementSerializers[9] as SerializationStrategy<MatchEquivRegionMode>, self.matchEquivRegionMode)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 10)) || (self.matchEquivStopTypes != MatchEquivStopTypes.CONFIG)) {
                    output.encodeSerializableElement(serialDesc, 10, elementSerializers[10] as SerializationStrategy<MatchEquivStopTypes>, self.matchEquivStopTypes)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 11)) || (self.matchEquivStopsMode != MatchEquivStopsMode.CONFIG)) {
                    output.encodeSerializableElement(serialDesc, 11, elementSerializers[11] as SerializationStrategy<MatchEquivStopsMode>, self.matchEquivStopsMode)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 12)) || (self.matchSegments != MatchSegments.CONFIG)) {
                    output.encodeSerializableElement(serialDesc, 12, elementSerializers[12] as SerializationStrategy<MatchSegments>, self.matchSegments)
                }
                // Worked case: with a format that omits defaults, maxRes = 10000 writes nothing
                // and reads back as 10000 from the constructor default, while maxRes = 500 is
                // written as element 13.
                if ((output.shouldEncodeElementDefault(serialDesc, 13)) || (self.maxRes != 10000)) {
                    output.encodeIntElement(serialDesc, 13, self.maxRes)
                }
                // Nullable elements use encodeNullableSerializableElement. When a format requests
                // defaults and msgSourceFilter is null, an explicit null is written rather than
                // the element being left out.
                if ((output.shouldEncodeElementDefault(serialDesc, 14)) || (self.msgSourceFilter != null)) {
                    output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer, self.msgSourceFilter)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 15)) || (self.passlist != false)) {
                    output.encodeBooleanElement(serialDesc, 15, self.passlist)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 16)) || (self.retAffOp != false)) {
                    output.encodeBooleanElement(serialDesc, 16, self.retAffOp)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 17)) || (self.retAffReg != false)) {
                    output.encodeBooleanElement(serialDesc, 17, self.retAffReg)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 18)) || (self.retAffRoutes != false)) {
                    output.encodeBooleanElement(serialDesc, 18, self.retAffRoutes)
                }
                // retAffSt defaults to true, so the test is inverted compared with the flags
                // above: it is written only when false, or when defaults are requested.
                if ((output.shouldEncodeElementDefault(serialDesc, 19)) || (self.retAffSt != true)) {
                    output.encodeBooleanElement(serialDesc, 19, self.retAffSt)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 20)) || (self.retHimJrnResNum != false)) {
                    output.encodeBooleanElement(serialDesc, 20, self.retHimJrnResNum)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 21)) || (self.retHimMsgContent != false)) {
                    output.encodeBooleanElement(serialDesc, 21, self.retHimMsgContent)
                }
                // Like retAffSt, retJourneys defaults to true and is emitted only when set to
                // false or when defaults are requested.
                if ((output.shouldEncodeElementDefault(serialDesc, 22)) || (self.retJourneys != true)) {
                    output.encodeBooleanElement(serialDesc, 22, self.retJourneys)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 23)) || (self.retNonOutputStops != false)) {
                    output.encodeBooleanElement(serialDesc, 23, self.retNonOutputStops)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 24)) || (self.retOnlyFirstLines != false)) {
                    output.encodeBooleanElement(serialDesc, 24, self.retOnlyFirstLines)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 25)) || (self.retOnlyMainMast != false)) {
                    output.encodeBooleanElement(serialDesc, 25, self.retOnlyMainMast)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 26)) || (self.retResNum != false)) {
                    output.encodeBooleanElement(serialDesc, 26, self.retResNum)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 27)) || (self.retWarnAll != false)) {
                    output.encodeBooleanElement(serialDesc, 27, self.retWarnAll)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 28)) || (self.serviceBits != false)) {
                    output.encodeBooleanElement(serialDesc, 28, self.serviceBits)
                }
                // testMode is an Int? written through IntSerializer on the nullable path, unlike
                // maxRes, which uses encodeIntElement.
                if ((output.shouldEncodeElementDefault(serialDesc, 29)) || (self.testMode != null)) {
                    output.encodeNullableSerializableElement(serialDesc, 29, IntSerializer, self.testMode)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 30)) || (self.testModeData != null)) {
                    output.encodeNullableSerializableElement(serialDesc, 30, StringSerializer, self.testModeData)
                }
                // Element 31 is the last one tracked by seen0 on the reading side; the elements
                // after it use seen1.
                if ((output.shouldEncodeElementDefault(serialDesc, 31)) || (self.trainFromMatch != false)) {
                    output.encodeBooleanElement(serialDesc, 31, self.trainFromMatch)
                }
                // trainMatchMode is element 32 and the only table entry after index 12. When
                // reading, it maps to bit 0x1 of seen1.
                if ((output.shouldEncodeElementDefault(serialDesc, 32)) || (self.trainMatchMode != TrainMatchMode.INTERVAL)) {
                    output.encodeSerializableElement(serialDesc, 32, elementSerializers[32] as SerializationStrategy<TrainMatchMode>, self.trainMatchMode)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 33)) || (self.trainNameList != false)) {
                    output.encodeBooleanElement(serialDesc, 33, self.trainNameList)
                }
                // The default is -1, so a value of 0 is written and only -1 is omitted.
                if ((output.shouldEncodeElementDefault(serialDesc, 34)) || (self.trainNameMatchFormat != -1)) {
                    output.encodeIntElement(serialDesc, 34, self.trainNameMatchFormat)
                }
                // The default is 1, so any other value, including 0, is written.
                if ((output.shouldEncodeElementDefault(serialDesc, 35)) || (self.trainNumberMatchType != 1)) {
                    output.encodeIntElement(serialDesc, 35, self.trainNumberMatchType)
                }
                if ((output.shouldEncodeElementDefault(serialDesc, 36)) || (self.withKw != false)) {
                    output.encodeBooleanElement(serialDesc, 36, self.withKw)
                }
                // withOds, the last element at index 37, also defaults to true and is emitted only
                // when false or when defaults are requested.
                if ((output.shouldEncodeElementDefault(serialDesc, 37)) || (self.withOds != true)) {
                    output.encodeBooleanElement(serialDesc, 37, self.withOds)
                }
            }
            
        }
        
        // Serializer object named by the class's @Serializable annotation. Because it implements
        // GeneratedSerializer, it exposes childSerializers and typeParametersSerializers besides
        // serialize and deserialize, so the library can inspect element types without reading a
        // value.
        public object HimMatchRequestSerializer : GeneratedSerializer<HimMatchRequest> {
            /**
             * HimMatchRequest has no type parameters, so there are no argument serializers to
             * report.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
            /**
             * A format that records the type name uses the serial name given here, not the Kotlin
             * class name. The count 38 must equal the number of addElement calls. Each call's
             * position becomes the element index used by every other member.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_HimMatch", this, 38).apply {
                // The second argument is isOptional. false marks fltrGrpL as required, which
                // matches the constructor's check of bit 0 and writeSelf's unconditional write.
                addElement("fltrGrpL", false)
                // true marks the element optional. This element and every one after it may be
                // missing from the input, and then it takes its constructor default.
                addElement("geoDataL", true)
                addElement("jnyFltrL", true)
                addElement("advanced", true)
                addElement("entryExitMode", true)
                addElement("impact", true)
                addElement("lineIdMatchConsiderSublines", true)
                addElement("lineList", true)
                addElement("lineListMode", true)
                addElement("matchEquivRegionMode", true)
                addElement("matchEquivStopTypes", true)
                addElement("matchEquivStopsMode", true)
                addElement("matchSegments", true)
                // Index 13; reading records it as bit 0x2000 of seen0.
                addElement("maxRes", true)
                addElement("msgSourceFilter", true)
                addElement("passlist", true)
                addElement("retAffOp", true)
                addElement("retAffReg", true)
                addElement("retAffRoutes", true)
                addElement("retAffSt", true)
                addElement("retHimJrnResNum", true)
                addElement("retHimMsgContent", true)
                addElement("retJourneys", true)
                addElement("retNonOutputStops", true)
                addElement("retOnlyFirstLines", true)
                addElement("retOnlyMainMast", true)
                addElement("retResNum", true)
                addElement("retWarnAll", true)
                addElement("serviceBits", true)
                addElement("testMode", true)
                addElement("testModeData", true)
                // Index 31, tracked by the sign bit of seen0 (Int.MIN_VALUE).
                addElement("trainFromMatch", true)
                // Index 32, the first element tracked by seen1 (bit 0x1).
                addElement("trainMatchMode", true)
                addElement("trainNameList", true)
                addElement("trainNameMatchFormat", true)
                addElement("trainNumberMatchType", true)
                addElement("withKw", true)
                // Index 37, the last element, tracked by bit 0x20 of seen1.
                addElement("withOds", true)
                }
            
            /**
             * Returns one serializer per element in descriptor order, 38 in all. Table entries
             * cover the list and enum elements, and BooleanSerializer and IntSerializer cover the
             * primitive ones. .nullable wraps the serializers of msgSourceFilter, testMode and
             * testModeData to match their String? and Int? types.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                val elementSerializers = HimMatchRequest.serializers
                // Each !! is applied only at an index where the table holds a serializer.
                // Positions 3, 6, 7, 13–31 and 33–37 use primitive serializers instead of table
                // lookups.
                return arrayOf(elementSerializers[0]!!, elementSerializers[1]!!, elementSerializers[2]!!, BooleanSerializer, elementSerializers[4]!!, elementSerializers[5]!!, BooleanSerializer, BooleanSerializer, elementSerializers[8]!!, elementSerializers[9]!!, elementSerializers[10]!!, elementSerializers[11]!!, elementSerializers[12]!!, IntSerializer, StringSerializer.nullable, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, IntSerializer.nullable, StringSerializer.nullable, BooleanSerializer, elementSerializers[32]!!, BooleanSerializer, IntSerializer, IntSerializer, BooleanSerializer, BooleanSerializer)
                }
            
            /**
             * Opens the structure, fills one local per element while setting its seen bit, then
             * closes the structure. It passes the locals and both masks to the seen-mask
             * constructor, which applies defaults and the required-field check. There are two
             * reading paths: a sequential one for formats that deliver every element in order, and
             * an index-driven loop for formats that deliver any subset in any order.
             */
            override fun deserialize(decoder: Decoder): HimMatchRequest {
                val serialDesc = descriptor
                // Every element read below happens between this beginStructure and the
                // endStructure call after both paths.
                val input = decoder.beginStructure(serialDesc)
                val elementSerializers = HimMatchRequest.serializers
                // Loop flag for the index-driven path; it turns false when decodeElementIndex
                // reports the end.
                var decoding = true
                // Bit i of seen0 marks element i as read for i from 0 to 31, with element 31 on
                // the sign bit. Bit (i - 32) of seen1 marks elements 32 to 37. For example,
                // trainNameMatchFormat is element 34 and sets seen1 bit 0x4.
                var seen0 = 0
                var seen1 = 0
                // Non-primitive locals start as null. After a read they hold the decoded value,
                // and the constructor applies !! only to those whose bit is set.
                var fltrGrpL: List<HimMatchFilterGroup>? = null
                var geoDataL: List<HCIGeoData>? = null
                var jnyFltrL: List<JourneyFilter>? = null
                var advanced = false
                var entryExitMode: EntryExitMode? = null
                var impact: HimMatchImpact? = null
                var lineIdMatchConsiderSublines = false
                var lineList = false
                var lineListMode: LineListMode? = null
                var matchEquivRegionMode: MatchEquivRegionMode? = null
                var matchEquivStopTypes: MatchEquivStopTypes? = null
                var matchEquivStopsMode: MatchEquivStopsMode? = null
                var matchSegments: MatchSegments? = null
                // Placeholder only: 0 is not maxRes's default. The constructor replaces it with
                // 10000 whenever bit 0x2000 is clear, so this value is used only after a real
                // read.
                var maxRes = 0
                var msgSourceFilter: String? = null
                var passlist = false
                var retAffOp = false
                var retAffReg = false
                var retAffRoutes = false
                // Also a placeholder. retAffSt defaults to true, which the constructor supplies
                // when bit 0x80000 is clear.
                var retAffSt = false
                var retHimJrnResNum = false
                var retHimMsgContent = false
                var retJourneys = false
                var retNonOutputStops = false
                var retOnlyFirstLines = false
                var retOnlyMainMast = false
                var retResNum = false
                var retWarnAll = false
                var serviceBits = false
                var testMode: Int? = null
                var testModeData: String? = null
                var trainFromMatch = false
                var trainMatchMode: TrainMatchMode? = null
                var trainNameList = false
                // Placeholders of 0 for trainNameMatchFormat and trainNumberMatchType. Their real
                // defaults, -1 and 1, come from the constructor.
                var trainNameMatchFormat = 0
                var trainNumberMatchType = 0
                var withKw = false
                var withOds = false
                // decodeSequentially returning true means the format supplies all 38 elements in
                // index order without index lookups. Each element is then read unconditionally and
                // every bit gets set: seen0 ends as -1 (all 32 bits) and seen1 as 0x3F, so no
                // defaults apply.
                if (input.decodeSequentially()) {
                    // Element 0 is read first, with the ArrayListSerializer from table entry 0
                    // producing the list of filter groups.
                    fltrGrpL = input.decodeSerializableElement(serialDesc, 0, elementSerializers[0] as DeserializationStrategy<List<HimMatchFilterGroup>>, fltrGrpL)
                    seen0 = seen0 or 0x00000001
                    geoDataL = input.decodeSerializableElement(serialDesc, 1, elementSerializers[1] as DeserializationStrategy<List<HCIGeoData>>, geoDataL)
                    seen0 = seen0 or 0x00000002
                    jnyFltrL = input.decodeSerializableElement(serialDesc, 2, elementSerializers[2] as DeserializationStrategy<List<JourneyFilter>>, jnyFltrL)
                    seen0 = seen0 or 0x00000004
                    // Boolean elements are read with decodeBooleanElement, which matches
                    // writeSelf's encodeBooleanElement for the same index.
                    advanced = input.decodeBooleanElement(serialDesc, 3)
                    seen0 = seen0 or 0x00000008
                    entryExitMode = input.decodeSerializableElement(serialDesc, 4, elementSerializers[4] as DeserializationStrategy<EntryExitMode>, entryExitMode)
                    seen0 = seen0 or 0x00000010
                    impact = input.decodeSerializableElement(serialDesc, 5, elementSerializers[5] as DeserializationStrategy<HimMatchImpact>, impact)
                    seen0 = seen0 or 0x00000020
                    lineIdMatchConsiderSublines = input.decodeBooleanElement(serialDesc, 6)
                    seen0 = seen0 or 0x00000040
                    lineList = input.decodeBooleanElement(serialDesc, 7)
                    seen0 = seen0 or 0x00000080
                    lineListMode = input.decodeSerializableElement(serialDesc, 8, elementSerializers[8] as DeserializationStrategy<LineListMode>, lineListMode)
                    seen0 = seen0 or 0x00000100
                    matchEquivRegionMode = input.decodeSerializableElement(serialDesc, 9, elementSerializers[9] as DeserializationStrategy<MatchEquivRegionMode>, matchEquivRegionMode)
                    seen0 = seen0 or 0x00000200
                    matchEquivStopTypes = input.decodeSerializableElement(serialDesc, 10, elementSerializers[10] as DeserializationStrategy<MatchEquivStopTypes>, matchEquivStopTypes)
                    seen0 = seen0 or 0x00000400
                    matchEquivStopsMode = input.decodeSerializableElement(serialDesc, 11, elementSerializers[11] as DeserializationStrategy<MatchEquivStopsMode>, matchEquivStopsMode)
                    seen0 = seen0 or 0x00000800
                    matchSegments = input.decodeSerializableElement(serialDesc, 12, elementSerializers[12] as DeserializationStrategy<MatchSegments>, matchSegments)
                    seen0 = seen0 or 0x00001000
                    maxRes = input.decodeIntElement(serialDesc, 13)
                    seen0 = seen0 or 0x00002000
                    // Nullable read: an explicit null in the input still sets bit 0x4000. The
                    // constructor then keeps null, which is the same result as an absent element.
                    msgSourceFilter = input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer, msgSourceFilter)
                    seen0 = seen0 or 0x00004000
                    passlist = input.decodeBooleanElement(serialDesc, 15)
                    seen0 = seen0 or 0x00008000
                    retAffOp = input.decodeBooleanElement(serialDesc, 16)
                    seen0 = seen0 or 0x00010000
                    retAffReg = input.decodeBooleanElement(serialDesc, 17)
                    seen0 = seen0 or 0x00020000
                    retAffRoutes = input.decodeBooleanElement(serialDesc, 18)
                    seen0 = seen0 or 0x00040000
                    retAffSt = input.decodeBooleanElement(serialDesc, 19)
                    seen0 = seen0 or 0x00080000
                    retHimJrnResNum = input.decodeBooleanElement(serialDesc, 20)
                    seen0 = seen0 or 0x00100000
                    retHimMsgContent = input.decodeBooleanElement(serialDesc, 21)
                    seen0 = seen0 or 0x00200000
                    retJourneys = input.decodeBooleanElement(serialDesc, 22)
                    seen0 = seen0 or 0x00400000
                    retNonOutputStops = input.decodeBooleanElement(serialDesc, 23)
                    seen0 = seen0 or 0x00800000
                    retOnlyFirstLines = input.decodeBooleanElement(serialDesc, 24)
                    seen0 = seen0 or 0x01000000
                    retOnlyMainMast = input.decodeBooleanElement(serialDesc, 25)
                    seen0 = seen0 or 0x02000000
                    retResNum = input.decodeBooleanElement(serialDesc, 26)
                    seen0 = seen0 or 0x04000000
                    retWarnAll = input.decodeBooleanElement(serialDesc, 27)
                    seen0 = seen0 or 0x08000000
                    serviceBits = input.decodeBooleanElement(serialDesc, 28)
                    seen0 = seen0 or 0x10000000
                    testMode = input.decodeNullableSerializableElement(serialDesc, 29, IntSerializer, testMode)
                    seen0 = seen0 or 0x20000000
                    testModeData = input.decodeNullableSerializableElement(serialDesc, 30, StringSerializer, testModeData)
                    seen0 = seen0 or 0x40000000
                    trainFromMatch = input.decodeBooleanElement(serialDesc, 31)
                    // Int.MIN_VALUE is 0x80000000, the only bit left in seen0, used for element
                    // 31.
                    seen0 = seen0 or Int.MIN_VALUE
                    trainMatchMode = input.decodeSerializableElement(serialDesc, 32, elementSerializers[32] as DeserializationStrategy<TrainMatchMode>, trainMatchMode)
                    // From element 32 on, bits go into seen1, starting again at 0x1.
                    seen1 = seen1 or 0x1
                    trainNameList = input.decodeBooleanElement(serialDesc, 33)
                    seen1 = seen1 or 0x2
                    trainNameMatchFormat = input.decodeIntElement(serialDesc, 34)
                    seen1 = seen1 or 0x4
                    trainNumberMatchType = input.decodeIntElement(serialDesc, 35)
                    seen1 = seen1 or 0x8
                    withKw = input.decodeBooleanElement(serialDesc, 36)
                    seen1 = seen1 or 0x10
                    withOds = input.decodeBooleanElement(serialDesc, 37)
                    // After this line seen1 equals 0x3F, the six bits for elements 32 to 37.
                    seen1 = seen1 or 0x20
                    } else {
                    // Index-driven path: each turn asks the format for the next element index and
                    // reads only that element, so absent elements leave their bits clear.
                    var index = 0
                    while (decoding) {
                        // decodeElementIndex returns -1 when no elements remain, which ends the
                        // loop. Any index that is neither -1 nor 0 to 37 reaches the else branch
                        // and throws UnknownFieldException.
                        index = input.decodeElementIndex(serialDesc)
                        // If the same index arrives twice, the second read replaces the local, and
                        // the bit, already set, stays set.
                        when (index) {
                            -1 -> decoding = false
                            // fltrGrpL: if this branch never runs, bit 0x1 stays clear and the
                            // constructor throws the missing-field error.
                            0 -> {
                                fltrGrpL = input.decodeSerializableElement(serialDesc, 0, elementSerializers[0] as DeserializationStrategy<List<HimMatchFilterGroup>>, fltrGrpL)
                                seen0 = seen0 or 0x00000001
                                }
                            1 -> {
                                geoDataL = input.decodeSerializableElement(serialDesc, 1, elementSerializers[1] as DeserializationStrategy<List<HCIGeoData>>, geoDataL)
                                seen0 = seen0 or 0x00000002
                                }
                            2 -> {
                                jnyFltrL = input.decodeSerializableElement(serialDesc, 2, elementSerializers[2] as DeserializationStrategy<List<JourneyFilter>>, jnyFltrL)
                                seen0 = seen0 or 0x00000004
                                }
                            3 -> {
                                advanced = input.decodeBooleanElement(serialDesc, 3)
                                seen0 = seen0 or 0x00000008
                                }
                            4 -> {
                                entryExitMode = input.decodeSerializableElement(serialDesc, 4, elementSerializers[4] as DeserializationStrategy<EntryExitMode>, entryExitMode)
                                seen0 = seen0 or 0x00000010
                                }
                            5 -> {
                                impact = input.decodeSerializableElement(serialDesc, 5, elementSerializers[5] as DeserializationStrategy<HimMatchImpact>, impact)
                                seen0 = seen0 or 0x00000020
                                }
                            6 -> {
                                lineIdMatchConsiderSublines = input.decodeBooleanElement(serialDesc, 6)
                                seen0 = seen0 or 0x00000040
                                }
                            7 -> {
                                lineList = input.decodeBooleanElement(serialDesc, 7)
                                seen0 = seen0 or 0x00000080
                                }
                            8 -> {
                                lineListMode = input.decodeSerializableElement(serialDesc, 8, elementSerializers[8] as DeserializationStrategy<LineListMode>, lineListMode)
                                seen0 = seen0 or 0x00000100
                                }
                            9 -> {
                                matchEquivRegionMode = input.decodeSerializableElement(serialDesc, 9, elementSerializers[9] as DeserializationStrategy<MatchEquivRegionMode>, matchEquivRegionMode)
                                seen0 = seen0 or 0x00000200
                                }
                            10 -> {
                                matchEquivStopTypes = input.decodeSerializableElement(serialDesc, 10, elementSerializers[10] as DeserializationStrategy<MatchEquivStopTypes>, matchEquivStopTypes)
                                seen0 = seen0 or 0x00000400
                                }
                            11 -> {
                                matchEquivStopsMode = input.decodeSerializableElement(serialDesc, 11, elementSerializers[11] as DeserializationStrategy<MatchEquivStopsMode>, matchEquivStopsMode)
                                seen0 = seen0 or 0x00000800
                                }
                            12 -> {
                                matchSegments = input.decodeSerializableElement(serialDesc, 12, elementSerializers[12] as DeserializationStrategy<MatchSegments>, matchSegments)
                                seen0 = seen0 or 0x00001000
                                }
                            // Reading maxRes here sets bit 0x2000, so the decoded number, even 0,
                            // replaces the 10000 default.
                            13 -> {
                                maxRes = input.decodeIntElement(serialDesc, 13)
                                seen0 = seen0 or 0x00002000
                                }
                            14 -> {
                                msgSourceFilter = input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer, msgSourceFilter)
                                seen0 = seen0 or 0x00004000
                                }
                            15 -> {
                                passlist = input.decodeBooleanElement(serialDesc, 15)
                                seen0 = seen0 or 0x00008000
                                }
                            16 -> {
                                retAffOp = input.decodeBooleanElement(serialDesc, 16)
                                seen0 = seen0 or 0x00010000
                                }
                            17 -> {
                                retAffReg = input.decodeBooleanElement(serialDesc, 17)
                                seen0 = seen0 or 0x00020000
                                }
                            18 -> {
                                retAffRoutes = input.decodeBooleanElement(serialDesc, 18)
                                seen0 = seen0 or 0x00040000
                                }
                            // retAffSt: once read, an explicit false is kept; only an absent
                            // element falls back to true.
                            19 -> {
                                retAffSt = input.decodeBooleanElement(serialDesc, 19)
                                seen0 = seen0 or 0x00080000
                                }
                            20 -> {
                                retHimJrnResNum = input.decodeBooleanElement(serialDesc, 20)
                                seen0 = seen0 or 0x00100000
                                }
                            21 -> {
                                retHimMsgContent = input.decodeBooleanElement(serialDesc, 21)
                                seen0 = seen0 or 0x00200000
                                }
                            22 -> {
                                retJourneys = input.decodeBooleanElement(serialDesc, 22)
                                seen0 = seen0 or 0x00400000
                                }
                            23 -> {
                                retNonOutputStops = input.decodeBooleanElement(serialDesc, 23)
                                seen0 = seen0 or 0x00800000
                                }
                            24 -> {
                                retOnlyFirstLines = input.decodeBooleanElement(serialDesc, 24)
                                seen0 = seen0 or 0x01000000
                                }
                            25 -> {
                                retOnlyMainMast = input.decodeBooleanElement(serialDesc, 25)
                                seen0 = seen0 or 0x02000000
                                }
                            26 -> {
                                retResNum = input.decodeBooleanElement(serialDesc, 26)
                                seen0 = seen0 or 0x04000000
                                }
                            27 -> {
                                retWarnAll = input.decodeBooleanElement(serialDesc, 27)
                                seen0 = seen0 or 0x08000000
                                }
                            28 -> {
                                serviceBits = input.decodeBooleanElement(serialDesc, 28)
                                seen0 = seen0 or 0x10000000
                                }
                            29 -> {
                                testMode = input.decodeNullableSerializableElement(serialDesc, 29, IntSerializer, testMode)
                                seen0 = seen0 or 0x20000000
                                }
                            30 -> {
                                testModeData = input.decodeNullableSerializableElement(serialDesc, 30, StringSerializer, testModeData)
                                seen0 = seen0 or 0x40000000
                                }
                            // Element 31 sets the sign bit of seen0, which makes seen0 negative.
                            // The constructor tests it with the same Int.MIN_VALUE mask.
                            31 -> {
                                trainFromMatch = input.decodeBooleanElement(serialDesc, 31)
                                seen0 = seen0 or Int.MIN_VALUE
                                }
                            // Element 32 moves to seen1. The constructor checks seen1 and 0x1 to
                            // decide whether to keep trainMatchMode or use INTERVAL.
                            32 -> {
                                trainMatchMode = input.decodeSerializableElement(serialDesc, 32, elementSerializers[32] as DeserializationStrategy<TrainMatchMode>, trainMatchMode)
                                seen1 = seen1 or 0x1
                                }
                            33 -> {
                                trainNameList = input.decodeBooleanElement(serialDesc, 33)
                                seen1 = seen1 or 0x2
                                }
                            // trainNameMatchFormat uses bit 0x4 of seen1; with that bit clear the
                            // constructor supplies -1.
                            34 -> {
                                trainNameMatchFormat = input.decodeIntElement(serialDesc, 34)
                                seen1 = seen1 or 0x4
                                }
                            35 -> {
                                trainNumberMatchType = input.decodeIntElement(serialDesc, 35)
                                seen1 = seen1 or 0x8
                                }
                            36 -> {
                                withKw = input.decodeBooleanElement(serialDesc, 36)
                                seen1 = seen1 or 0x10
                                }
                            // withOds, the last element, sets bit 0x20 of seen1.
                            37 -> {
                                withOds = input.decodeBooleanElement(serialDesc, 37)
                                seen1 = seen1 or 0x20
                                }
                            else -> throw UnknownFieldException(index)
                            }
                        }
                    }
                // Closes the structure opened by beginStructure, on both paths, before the object
                // is built. A missing fltrGrpL is therefore reported only after the format has
                // finished the structure.
                input.endStructure(serialDesc)
                // Arguments must follow the secondary constructor's order, with the masks first.
                // Worked case: an input with only fltrGrpL and maxRes = 50 gives seen0 = 0x1 or
                // 0x2000 = 0x2001 and seen1 = 0. The result has maxRes 50, retAffSt true,
                // trainNameMatchFormat -1 and every other element at its declared default.
                return HimMatchRequest(seen0, seen1, fltrGrpL, geoDataL, jnyFltrL, advanced, entryExitMode, impact, lineIdMatchConsiderSublines, lineList, lineListMode, matchEquivRegionMode, matchEquivStopTypes, matchEquivStopsMode, matchSegments, maxRes, msgSourceFilter, passlist, retAffOp, retAffReg, retAffRoutes, retAffSt, retHimJrnResNum, retHimMsgContent, retJourneys, retNonOutputStops, retOnlyFirstLines, retOnlyMainMast, retResNum, retWarnAll, serviceBits, testMode, testModeData, trainFromMatch, trainMatchMode, trainNameList, trainNameMatchFormat, trainNumberMatchType, withKw, withOds)
                }
            
            /**
             * Mirrors deserialize: opens a structure for the descriptor, lets writeSelf emit the
             * elements, then closes it. writeSelf itself never opens or closes the structure.
             */
            override fun serialize(encoder: Encoder, value: HimMatchRequest) {
                val serialDesc = descriptor
                val output = encoder.beginStructure(serialDesc)
                // All properties are var, so the values written are those the object holds at the
                // moment of this call.
                HimMatchRequest.writeSelf(value, output, serialDesc)
                output.endStructure(serialDesc)
                }
            }
    }
