@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.ContextualSerializer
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import talnolor.AlternativeState
import talnolor.ChangeRating
import talnolor.ConnectionListProvider
import talnolor.DurationSource
import talnolor.GisType
import talnolor.ItemProvider
import talnolor.SubscriptionState
import talnolor.JourneySectionSerializer
import talnolor.withSlot
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.serializers.LocalDateIso8601Serializer

import java.util.Locale

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Connection.Serializer reads and writes this class. departureDate, sections and transferCount
 * have no default and must be present when decoding, while every other constructor parameter falls
 * back to the default given here. Several parameters are private and are read here by the
 * serializer, the checksum getter or the tariff accessor.
 */
@Serializable(with = Connection.Serializer::class)
data class Connection(
    val departureDate: LocalDate,
    val sections: List<DurationSource>,
    val durationInSeconds: Int? = null,
    val rtDurationInSeconds: Int? = null,
    val distance: Int = -1,
    val usableTimeInSeconds: Int? = null,
    val transferCount: Int,
    val operationDays: OperationDays? = null,
    val ecoInformation: EcoInformation = EcoInformation(null, null),
    val id: String? = null,
    private val gisType: GisType? = null,
    val reconstructionKey: String? = null,
    private val rtBadElementIndex: Int = -1,
    val problemState: ProblemState = ProblemState.NO_INFO,
    val alternativeState: AlternativeState = AlternativeState.UNKNOWN,
    private val changeRating: ChangeRating = ChangeRating.NO_INFO,
    val connectionSubscriptionState: SubscriptionState = SubscriptionState.NO,
    val intervalSubscriptionState: SubscriptionState = SubscriptionState.NO,
    private var _tariff: TariffData? = null,
    private val isSearchOnTripAllowed: Boolean = false,
    private val _checksum: String? = null,
    private val _checksumAnyDay: String? = null,
    private var _isTariffDataUpdated: Boolean = false,
    val isRideable: Boolean = true,
    private val isReconstructed: Boolean = false,
    val viaLocations: List<Stop> = emptyList(),
    val calculationTime: Instant? = null,
    val timeFormat: TimeFormatDetails? = null,
    private val messages: List<Message> = emptyList()
) : ItemProvider {

    /**
     * It is declared in the class body, so it is left out of the data-class equals, hashCode,
     * toString and copy, and write never encodes it; a copied or decoded connection starts with
     * null here.
     */
    var iosPayload: Any? = null

    /**
     * This is computed on the first read of checksum when _checksum is null, using the
     * connection's departureDate; the lazy delegate then keeps that string for the life of the
     * object.
     */
    private val checksumFallback: String by lazy { calculateChecksum(true) }

    /**
     * It uses the same computation with the fixed base date in place of departureDate, so the
     * result does not depend on departureDate at all.
     */
    private val checksumAnyDayFallback: String by lazy { calculateChecksum(false) }

    /**
     * The value is evaluated once, at construction. The real-time seconds win over the planned
     * seconds, and with both null the duration is zero. Example: rtDurationInSeconds null and
     * durationInSeconds 5400 give 1h 30m, while rtDurationInSeconds 5700 gives 1h 35m whatever the
     * planned value is.
     */
    val duration: Duration = (rtDurationInSeconds ?: durationInSeconds ?: 0).toDuration(DurationUnit.SECONDS)

    /** Whether this connection itself is subscribed to: its [connectionSubscriptionState]. */
    val subscriptionState: SubscriptionState
        get() = connectionSubscriptionState

    /**
     * The count covers every section, including those that calculateChecksum skips because they
     * are not JourneyConSection.
     */
    val sectionCount: Int
        get() = sections.size

    /**
     * This is direct list access, so an index outside 0 until sectionCount throws
     * IndexOutOfBoundsException.
     */
    fun getSection(index: Int): DurationSource = sections[index]

    /**
     * A checksum delivered with the data and decoded into _checksum wins; the lazily computed
     * departure-date variant is returned only when _checksum is null.
     */
    val checksum: String
        get() = _checksum ?: checksumFallback

    /**
     * The ItemProvider member of this name returns the connection's message list, not other
     * connections; it is empty unless messages were passed in or decoded.
     */
    override fun getConnections(): List<Message> = messages

    /**
     * The cast is unchecked, so the list is handed back as it is, and an element that is not a
     * ConnectionListProvider fails only where a caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<ConnectionListProvider> {
        return sections as List<ConnectionListProvider>
    }

    /**
     * The method folds each JourneyConSection into a running Long: departure minutes, a byte
     * shuffle mixed with the arrival minutes, both station numbers, then a weighted sum of the
     * section name. The result is eight uppercase hex digits plus _4. Other section types add
     * nothing, so an empty connection, or one without any JourneyConSection, yields 00000000_4.
     */
    fun calculateChecksum(useDepartureDate: Boolean): String {
        // The value carries across sections: each JourneyConSection starts from the value the
        // previous one left, so the same sections in a different order give a different result.
        var checksum = 0L

        for (section in sections) {
            // Any DurationSource that is not a JourneyConSection is skipped entirely and does not
            // change the running value.
            if (section is JourneyConSection) {
                // This is the weight for the name characters; it restarts at 1 for each section
                // and advances only on non-space characters.
                var i = 1
                val baseDate = LocalDate(1980, 1, 1)
                // With useDepartureDate false the fixed base date stands in, so departureDate
                // cannot influence the result.
                val date = if (useDepartureDate) departureDate else baseDate

                // Only the hour and minute of the withSlot result are used, turned into minutes
                // since midnight: 08:30 gives 30 + 60 * 8 = 510.
                var dateTime = date.withSlot(section.firstStop.departureTime)
                var curTime = dateTime.minute + 60 * dateTime.hour

                // This adds the total left by earlier sections; for the first section it is just
                // the departure minutes, for example 0 + 510 = 510.
                var changetime = checksum + curTime

                dateTime = date.withSlot(section.lastStop.arrivalTime)
                // These are the arrival minutes, for example 09:15 gives 15 + 60 * 9 = 555.
                curTime = dateTime.minute + 60 * dateTime.hour

                // swap the 16-bit halves of the lower 32 bits, then add the arrival minutes
                changetime = ((changetime and 0xFFFF0000L) shr 16) + ((changetime and 0xFFFFL) shl 16) + curTime
                // swap the bytes within each 16-bit half
                changetime = ((changetime and 0xFF000000L) shr 8) + ((changetime and 0x00FF0000L) shl 8) +
                        ((changetime and 0x0000FF00L) shr 8) + ((changetime and 0x000000FFL) shl 8)

                // Worked with 510 (0x1FE) and 555 (0x22B): the half swap gives 0x01FE0000 + 0x22B
                // = 0x01FE022B, and the byte swap gives 0x00010000 + 0xFE000000 + 0x02 + 0x2B00 =
                // 0xFE012B02, to which both station numbers are added. The masks above drop any
                // bits beyond 32 that the running total picked up.
                checksum = changetime + stationNumber(section.firstStop.location) + stationNumber(section.lastStop.location)

                // A null name counts as empty and adds nothing.
                val name = section.name.orEmpty()
                for (i2 in 0 until name.length) {
                    if (name[i2] != ' ') {
                        // Each non-space character adds its UTF-16 code times its position among
                        // non-space characters: for "S 1", 'S' adds 83 * 1 and '1' adds 49 * 2,
                        // 181 in all.
                        checksum += (name[i2].code * i).toLong()
                        i++
                    }
                }
            }
        }

        // Only the low 32 bits are kept, so the value is never negative and fits eight hex digits;
        // padStart fills short values, so 0x2B becomes 0000002B.
        val hexString = (checksum and 0xFFFFFFFFL).toString(16).padStart(8, '0').uppercase(Locale.ROOT)
        // The suffix is appended to every computed checksum; a stored _checksum is returned by the
        // checksum getter without passing through here.
        return hexString.uppercase(Locale.ROOT) + "_4"
    }

    // The station number that the checksum adds: the external id, which holds the former
    // stationNumber (see LocationJsonSerializer); 0 where it is no number.
    private fun stationNumber(location: Location): Int = location.extId?.toIntOrNull() ?: 0

    /**
     * This reads and writes the serialized _tariff; an assignment through here also records in
     * _isTariffDataUpdated whether tariff data is present.
     */
    var tariff: TariffData?
        get() = _tariff
        set(value) {
            _tariff = value
            // A non-null tariff sets the flag and null clears it. A tariff passed to the
            // constructor or decoded does not touch the flag, which then keeps its own constructor
            // or decoded value.
            _isTariffDataUpdated = value != null
        }

    /**
     * This is the first stop of the first section; it throws NoSuchElementException when sections
     * is empty.
     */
    fun getDepartureLocation(): Stop = sections.first().firstStop

    /**
     * This is the last stop of the last section; it throws NoSuchElementException when sections is
     * empty.
     */
    fun getArrivalLocation(): Stop = sections.last().lastStop

    /**
     * A null id returns null without scanning. Otherwise the result is the first section whose
     * secId equals id, so with duplicate ids the later sections are never returned.
     */
    fun findSectionById(id: String?): DurationSource? = id?.let { value ->
        sections.firstOrNull { value == it.secId }
    }

    /**
     * This is the serializer the class annotation points to. Its elements follow constructor
     * order, and each index must mean the same property in descriptor, childSerializers,
     * deserialize and the companion write.
     */
    object Serializer : GeneratedSerializer<Connection> {

        /**
         * The method opens the structure, lets the companion write encode the elements, then
         * closes it; write must run between beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: Connection) {
            val descriptor = this.descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            write(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * Each element is collected into a local, and bitmask records which indices were seen, bit
         * n for index n. The required ones are then checked, and the constructor is called with
         * either the decoded value or the constructor's default.
         */
        override fun deserialize(decoder: Decoder): Connection {
            val descriptor = this.descriptor
            // beginStructure hands back the decoder that reads the elements; it is closed with
            // endStructure once the last element has been read.
            val compositeDecoder = decoder.beginStructure(descriptor)
            // The locals keep these names. By index they hold: 2 millionInt, 3 millionInt2, 4
            // distanceThousandsInt, 5 billionInt, 12 TimeOverThousandInt, 22
            // tariffDataBooleanAvailable, 23 isReadableBoolean, 24 bidirectionalBoolean; the rest
            // match the property names.
            var departureDating: LocalDate?
            var sectionsList: List<DurationSource>?
            var billionInt: Int?
            var millionInt: Int?
            var distanceThousandsInt: Int
            var millionInt2: Int?
            var transferCounting: Int
            var operationDaysGroupsThroughTime: OperationDays?
            var ecoInformation: EcoInformation?
            var idString: String?
            var gisType: GisType?
            var reconstructionKey: String?
            var TimeOverThousandInt: Int
            var problemState: ProblemState?
            var alternativeStateEnum: AlternativeState?
            var changeRatingEnum: ChangeRating?
            var connectionSubscriptionInt: SubscriptionState?
            var momentOverSubscriptionInt: SubscriptionState?
            var tariffData: TariffData?
            var isSearchBooleanAnyTimeAllowed: Boolean
            var stringChecksum: String?
            var ChecksumAnyDayProtal: String?
            var tariffDataBooleanAvailable: Boolean
            var isReadableBoolean: Boolean
            var bidirectionalBoolean: Boolean
            var viaLocationsStops: List<Stop>?
            var CalculationTimeDetails: Instant?
            var timeFormatDetails: TimeFormatDetails?
            var messagesList: List<Message>?
            var bitmask = 0

            // These are the starting values for absent elements. Nulls are replaced by defaults at
            // construction, but the Int and Boolean starts of 0 and false differ from some
            // constructor defaults, so distance, rtBadElementIndex and isRideable are later chosen
            // by bitmask.
            departureDating = null
            sectionsList = null
            billionInt = null
            millionInt = null
            distanceThousandsInt = 0
            millionInt2 = null
            transferCounting = 0
            operationDaysGroupsThroughTime = null
            ecoInformation = null
            idString = null
            gisType = null
            reconstructionKey = null
            TimeOverThousandInt = 0
            problemState = null
            alternativeStateEnum = null
            changeRatingEnum = null
            connectionSubscriptionInt = null
            momentOverSubscriptionInt = null
            tariffData = null
            isSearchBooleanAnyTimeAllowed = false
            stringChecksum = null
            ChecksumAnyDayProtal = null
            tariffDataBooleanAvailable = false
            isReadableBoolean = false
            bidirectionalBoolean = false
            viaLocationsStops = null
            CalculationTimeDetails = null
            timeFormatDetails = null
            messagesList = null

            when {
                // In sequential mode the format promises every element in index order, so all 29
                // are read in one pass and every bit is set, and the required-field check cannot
                // fail here.
                compositeDecoder.decodeSequentially() -> {
                    // No earlier value exists in this pass, so null is passed as the previous
                    // value.
                    departureDating = compositeDecoder.decodeSerializableElement(descriptor, 0, Connection.serializers[0] as DeserializationStrategy<Any>, null) as LocalDate?
                    bitmask = bitmask or 1

                    sectionsList = compositeDecoder.decodeSerializableElement(descriptor, 1, Connection.serializers[1] as DeserializationStrategy<Any>, null) as List<DurationSource>?
                    bitmask = bitmask or 2

                    // The serializer is nullable, so an explicit null is stored as null and stays
                    // null in the constructed connection.
                    millionInt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null) as Int?
                    bitmask = bitmask or 4

                    millionInt2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null) as Int?
                    bitmask = bitmask or 8

                    // This is a primitive Int element, so there is no null case and any value,
                    // including -1, is taken as read.
                    distanceThousandsInt = compositeDecoder.decodeIntElement(descriptor, 4)
                    bitmask = bitmask or 16

                    billionInt = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null) as Int?
                    bitmask = bitmask or 32

                    transferCounting = compositeDecoder.decodeIntElement(descriptor, 6)
                    bitmask = bitmask or 64

                    operationDaysGroupsThroughTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, OperationDays.Serializer, null) as OperationDays?
                    bitmask = bitmask or 128

                    // The serializer is non-nullable, so this pass always produces a value and the
                    // elvis default in the constructor call is not reached.
                    ecoInformation = compositeDecoder.decodeSerializableElement(descriptor, 8, EcoInformation.serializer(), null) as EcoInformation?
                    bitmask = bitmask or 256

                    idString = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null) as String?
                    bitmask = bitmask or 512

                    gisType = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, Connection.serializers[10] as DeserializationStrategy<Any?>, null) as GisType?
                    bitmask = bitmask or 1024

                    reconstructionKey = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null) as String?
                    bitmask = bitmask or 2048

                    TimeOverThousandInt = compositeDecoder.decodeIntElement(descriptor, 12)
                    bitmask = bitmask or 4096

                    problemState = compositeDecoder.decodeSerializableElement(descriptor, 13, Connection.serializers[13] as DeserializationStrategy<Any>, null) as ProblemState?
                    bitmask = bitmask or 8192

                    alternativeStateEnum = compositeDecoder.decodeSerializableElement(descriptor, 14, Connection.serializers[14] as DeserializationStrategy<Any>, null) as AlternativeState?
                    bitmask = bitmask or 16384

                    changeRatingEnum = compositeDecoder.decodeSerializableElement(descriptor, 15, Connection.serializers[15] as DeserializationStrategy<Any>, null) as ChangeRating?
                    bitmask = bitmask or 32768

                    connectionSubscriptionInt = compositeDecoder.decodeSerializableElement(descriptor, 16, Connection.serializers[16] as DeserializationStrategy<Any>, null) as SubscriptionState?
                    bitmask = bitmask or 65536

                    momentOverSubscriptionInt = compositeDecoder.decodeSerializableElement(descriptor, 17, Connection.serializers[17] as DeserializationStrategy<Any>, null) as SubscriptionState?
                    bitmask = bitmask or 131072

                    // TariffData goes through its own TariffDataSerializer rather than an entry of
                    // the companion array.
                    tariffData = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, TariffData.TariffDataSerializer, null) as TariffData?
                    bitmask = bitmask or 262144

                    // Boolean elements are read as primitives and have no null case.
                    isSearchBooleanAnyTimeAllowed = compositeDecoder.decodeBooleanElement(descriptor, 19)
                    bitmask = bitmask or 524288

                    stringChecksum = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, String.serializer(), null) as String?
                    bitmask = bitmask or 1048576

                    ChecksumAnyDayProtal = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, String.serializer(), null) as String?
                    bitmask = bitmask or 2097152

                    tariffDataBooleanAvailable = compositeDecoder.decodeBooleanElement(descriptor, 22)
                    bitmask = bitmask or 4194304

                    isReadableBoolean = compositeDecoder.decodeBooleanElement(descriptor, 23)
                    bitmask = bitmask or 8388608

                    bidirectionalBoolean = compositeDecoder.decodeBooleanElement(descriptor, 24)
                    bitmask = bitmask or 0x1000000

                    viaLocationsStops = compositeDecoder.decodeSerializableElement(descriptor, 25, Connection.serializers[25] as DeserializationStrategy<Any>, null) as List<Stop>?
                    bitmask = bitmask or 0x2000000

                    // Instants are read as ISO-8601 text by InstantIso8601Serializer.
                    CalculationTimeDetails = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, InstantIso8601Serializer, null) as Instant?
                    bitmask = bitmask or 0x4000000

                    timeFormatDetails = compositeDecoder.decodeNullableSerializableElement(descriptor, 27, TimeFormatDetails.serializer(), null) as TimeFormatDetails?
                    bitmask = bitmask or 0x8000000

                    messagesList = compositeDecoder.decodeSerializableElement(descriptor, 28, Connection.serializers[28] as DeserializationStrategy<Any>, null) as List<Message>?
                    bitmask = bitmask or 0x10000000
                }

                else -> {
                    // In element-by-element mode the decoder reports the index of each element it
                    // finds, in any order, until it reports -1 for the end of the structure.
                    var decoded = true
                    while (decoded) {
                        // Any index other than -1 and 0 to 28 ends decoding with a
                        // SerializationException naming that index.
                        val index = compositeDecoder.decodeElementIndex(descriptor)

                        // Each branch sets its element's bit. Whether the bit is set before or
                        // after the decode does not matter, because a throwing decode aborts the
                        // whole call.
                        when (index) {
                            -1 -> decoded = false

                            0 -> {
                                // has departureDate
                                bitmask = bitmask or 0x1
                                // The value decoded so far is passed back as the previous value,
                                // so a repeated key reaches the serializer together with what was
                                // already read.
                                departureDating = compositeDecoder.decodeSerializableElement(descriptor, 0, Connection.serializers[0] as DeserializationStrategy<Any>, departureDating) as LocalDate?
                            }

                            1 -> {
                                // has sections
                                bitmask = bitmask or 0x2
                                sectionsList = compositeDecoder.decodeSerializableElement(descriptor, 1, Connection.serializers[1] as DeserializationStrategy<Any>, sectionsList) as List<DurationSource>?
                            }

                            2 -> {
                                // has durationInSeconds
                                millionInt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), millionInt) as Int?
                                bitmask = bitmask or 0x4
                            }

                            3 -> {
                                // has rtDurationInSeconds
                                millionInt2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), millionInt2) as Int?
                                bitmask = bitmask or 0x8
                            }

                            4 -> {
                                // has distance
                                distanceThousandsInt = compositeDecoder.decodeIntElement(descriptor, 4)
                                bitmask = bitmask or 0x10
                            }

                            5 -> {
                                // has usableTimeInSeconds
                                billionInt = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), billionInt) as Int?
                                bitmask = bitmask or 0x20
                            }

                            6 -> {
                                // has transferCount
                                transferCounting = compositeDecoder.decodeIntElement(descriptor, 6)
                                bitmask = bitmask or 0x40
                            }

                            7 -> {
                                // has operationDays
                                operationDaysGroupsThroughTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, OperationDays.Serializer, operationDaysGroupsThroughTime) as OperationDays?
                                bitmask = bitmask or 0x80
                            }

                            8 -> {
                                // has ecoInformation
                                bitmask = bitmask or 0x100
                                ecoInformation = compositeDecoder.decodeSerializableElement(descriptor, 8, EcoInformation.serializer(), ecoInformation) as EcoInformation?
                            }

                            9 -> {
                                // has id
                                idString = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), idString) as String?
                                bitmask = bitmask or 0x200
                            }

                            10 -> {
                                // has gisType
                                bitmask = bitmask or 0x400
                                gisType = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, Connection.serializers[10] as DeserializationStrategy<Any?>, gisType) as GisType?
                            }

                            11 -> {
                                // has reconstructionKey
                                bitmask = bitmask or 0x800
                                reconstructionKey = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), reconstructionKey) as String?
                            }

                            12 -> {
                                // has rtBadElementIndex
                                bitmask = bitmask or 0x1000
                                TimeOverThousandInt = compositeDecoder.decodeIntElement(descriptor, 12)
                            }

                            13 -> {
                                // has problemState
                                bitmask = bitmask or 0x2000
                                problemState = compositeDecoder.decodeSerializableElement(descriptor, 13, Connection.serializers[13] as DeserializationStrategy<Any>, problemState) as ProblemState?
                            }

                            14 -> {
                                // has alternativeState
                                bitmask = bitmask or 0x4000
                                alternativeStateEnum = compositeDecoder.decodeSerializableElement(descriptor, 14, Connection.serializers[14] as DeserializationStrategy<Any>, alternativeStateEnum) as AlternativeState?
                            }

                            15 -> {
                                // has changeRating
                                bitmask = bitmask or 0x8000
                                changeRatingEnum = compositeDecoder.decodeSerializableElement(descriptor, 15, Connection.serializers[15] as DeserializationStrategy<Any>, changeRatingEnum) as ChangeRating?
                            }

                            16 -> {
                                // has connectionSubscriptionState
                                bitmask = bitmask or 0x10000
                                connectionSubscriptionInt = compositeDecoder.decodeSerializableElement(descriptor, 16, Connection.serializers[16] as DeserializationStrategy<Any>, connectionSubscriptionInt) as SubscriptionState?
                            }

                            17 -> {
                                // has intervalSubscriptionState
                                bitmask = bitmask or 0x20000
                                momentOverSubscriptionInt = compositeDecoder.decodeSerializableElement(descriptor, 17, Connection.serializers[17] as DeserializationStrategy<Any>, momentOverSubscriptionInt) as SubscriptionState?
                            }

                            18 -> {
                                // has tariff
                                bitmask = bitmask or 0x40000
                                tariffData = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, TariffData.TariffDataSerializer, tariffData) as TariffData?
                            }

                            19 -> {
                                // has isSearchOnTripAllowed
                                bitmask = bitmask or 0x80000
                                isSearchBooleanAnyTimeAllowed = compositeDecoder.decodeBooleanElement(descriptor, 19)
                            }

                            20 -> {
                                // has checksum
                                bitmask = bitmask or 0x100000
                                stringChecksum = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, String.serializer(), stringChecksum) as String?
                            }

                            21 -> {
                                // has checksumAnyDay
                                bitmask = bitmask or 0x200000
                                ChecksumAnyDayProtal = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, String.serializer(), ChecksumAnyDayProtal) as String?
                            }

                            22 -> {
                                // has isTariffDataUpdated
                                bitmask = bitmask or 0x400000
                                tariffDataBooleanAvailable = compositeDecoder.decodeBooleanElement(descriptor, 22)
                            }

                            23 -> {
                                // has isRideable
                                bitmask = bitmask or 0x800000
                                isReadableBoolean = compositeDecoder.decodeBooleanElement(descriptor, 23)
                            }

                            24 -> {
                                // has isReconstructed
                                bitmask = bitmask or 0x1000000
                                bidirectionalBoolean = compositeDecoder.decodeBooleanElement(descriptor, 24)
                            }

                            25 -> {
                                // has viaLocations
                                bitmask = bitmask or 0x2000000
                                viaLocationsStops = compositeDecoder.decodeSerializableElement(descriptor, 25, Connection.serializers[25] as DeserializationStrategy<Any>, viaLocationsStops) as List<Stop>?
                            }

                            26 -> {
                                // has calculationTime
                                bitmask = bitmask or 0x4000000
                                CalculationTimeDetails = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, InstantIso8601Serializer, CalculationTimeDetails) as Instant?
                            }

                            27 -> {
                                // has timeFormat
                                bitmask = bitmask or 0x8000000
                                timeFormatDetails = compositeDecoder.decodeNullableSerializableElement(descriptor, 27, TimeFormatDetails.serializer(), timeFormatDetails) as TimeFormatDetails?
                            }

                            28 -> {
                                // has messages
                                bitmask = bitmask or 0x10000000
                                messagesList = compositeDecoder.decodeSerializableElement(descriptor, 28, Connection.serializers[28] as DeserializationStrategy<Any>, messagesList) as List<Message>?
                            }

                            else -> throw SerializationException("An unknown field for index ${index}")
                        }
                    }
                }
            }

            // The structure is closed before validation, so a missing required field is reported
            // only after the whole structure has been consumed.
            compositeDecoder.endStructure(descriptor)

            // departureDate, sections and transferCount are required
            if (0x43 != (bitmask and 0x43)) {
                // Example: input with departureDate and sections but no transferCount leaves
                // bitmask at 0x03. Since 0x03 and 0x43 is 0x03, not 0x43,
                // throwMissingFieldException receives both masks and reports the missing element
                // name from the descriptor.
                throwMissingFieldException(bitmask, 0x43, descriptor)
            }

            // The !! on departureDating and sectionsList rely on the check above. The bitmask
            // picks -1, -1 and true for absent distance, rtBadElementIndex and isRideable, and the
            // elvis defaults match the constructor, so a field that write left out decodes to its
            // default.
            return Connection(
                departureDating!!,
                sectionsList!!,
                millionInt,
                millionInt2,
                if ((bitmask and 0x10) == 0) -1 else distanceThousandsInt,
                billionInt,
                transferCounting,
                operationDaysGroupsThroughTime,
                ecoInformation ?: EcoInformation(null, null),
                idString,
                gisType,
                reconstructionKey,
                if ((bitmask and 0x1000) == 0) -1 else TimeOverThousandInt,
                problemState ?: ProblemState.NO_INFO,
                alternativeStateEnum ?: AlternativeState.UNKNOWN,
                changeRatingEnum ?: ChangeRating.NO_INFO,
                connectionSubscriptionInt ?: SubscriptionState.NO,
                momentOverSubscriptionInt ?: SubscriptionState.NO,
                tariffData,
                isSearchBooleanAnyTimeAllowed,
                stringChecksum,
                ChecksumAnyDayProtal,
                tariffDataBooleanAvailable,
                if ((bitmask and 0x800000) == 0) true else isReadableBoolean,
                bidirectionalBoolean,
                viaLocationsStops ?: emptyList(),
                CalculationTimeDetails,
                timeFormatDetails,
                messagesList ?: emptyList()
            )
        }

        /**
         * There is one serializer per element index. The nullable wrappers match the nullable
         * properties, and entries taken from the companion array must sit at the same index there;
         * element 10 is made nullable here because the array holds the plain GisType serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                Connection.serializers[0]!!,
                Connection.serializers[1]!!,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer(),
                Int.serializer().nullable,
                Int.serializer(),
                OperationDays.Serializer.nullable,
                EcoInformation.serializer(),
                String.serializer().nullable,
                (Connection.serializers[10] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                Int.serializer(),
                Connection.serializers[13]!!,
                Connection.serializers[14]!!,
                Connection.serializers[15]!!,
                Connection.serializers[16]!!,
                Connection.serializers[17]!!,
                TariffData.TariffDataSerializer.nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Connection.serializers[25]!!,
                InstantIso8601Serializer.nullable,
                TimeFormatDetails.serializer().nullable,
                Connection.serializers[28]!!,
            )

        /**
         * Element names are the keys in the encoded form, and _tariff, _checksum, _checksumAnyDay
         * and _isTariffDataUpdated appear without the underscore. Only indices 0, 1 and 6 are not
         * optional, matching the 0x43 check in deserialize and the unconditional writes in write.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.Connection") {
            element("departureDate", childSerializers()[0].descriptor)
            element("sections", childSerializers()[1].descriptor)
            element("durationInSeconds", childSerializers()[2].descriptor, isOptional = true)
            element("rtDurationInSeconds", childSerializers()[3].descriptor, isOptional = true)
            element("distance", childSerializers()[4].descriptor, isOptional = true)
            element("usableTimeInSeconds", childSerializers()[5].descriptor, isOptional = true)
            element("transferCount", childSerializers()[6].descriptor)
            element("operationDays", childSerializers()[7].descriptor, isOptional = true)
            element("ecoInformation", childSerializers()[8].descriptor, isOptional = true)
            element("id", childSerializers()[9].descriptor, isOptional = true)
            element("gisType", childSerializers()[10].descriptor, isOptional = true)
            element("reconstructionKey", childSerializers()[11].descriptor, isOptional = true)
            element("rtBadElementIndex", childSerializers()[12].descriptor, isOptional = true)
            element("problemState", childSerializers()[13].descriptor, isOptional = true)
            element("alternativeState", childSerializers()[14].descriptor, isOptional = true)
            element("changeRating", childSerializers()[15].descriptor, isOptional = true)
            element("connectionSubscriptionState", childSerializers()[16].descriptor, isOptional = true)
            element("intervalSubscriptionState", childSerializers()[17].descriptor, isOptional = true)
            // tariff is the key for the private _tariff, which is encoded with
            // TariffData.TariffDataSerializer wrapped as nullable.
            element("tariff", childSerializers()[18].descriptor, isOptional = true)
            element("isSearchOnTripAllowed", childSerializers()[19].descriptor, isOptional = true)
            element("checksum", childSerializers()[20].descriptor, isOptional = true)
            element("checksumAnyDay", childSerializers()[21].descriptor, isOptional = true)
            // isTariffDataUpdated is the key for the private flag that the tariff setter
            // maintains.
            element("isTariffDataUpdated", childSerializers()[22].descriptor, isOptional = true)
            element("isRideable", childSerializers()[23].descriptor, isOptional = true)
            element("isReconstructed", childSerializers()[24].descriptor, isOptional = true)
            element("viaLocations", childSerializers()[25].descriptor, isOptional = true)
            element("calculationTime", childSerializers()[26].descriptor, isOptional = true)
            element("timeFormat", childSerializers()[27].descriptor, isOptional = true)
            element("messages", childSerializers()[28].descriptor, isOptional = true)
        }

        /**
         * Connection has no type parameters, so there are none to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ContextualSerializer(LocalDate::class, LocalDateIso8601Serializer, emptyArray()),
            ListSerializer(ContextualSerializer(DurationSource::class, JourneySectionSerializer, emptyArray())),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            GisType.serializer(),
            null,
            null,
            ProblemState.serializer(),
            AlternativeState.serializer(),
            ChangeRating.serializer(),
            SubscriptionState.serializer(),
            SubscriptionState.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(Stop.serializer()),
            null,
            null,
            ListSerializer(Message.serializer()),
        )

        // serializer() comes from the serialization plugin, from the class annotation.

        // Fields holding their default value are only written when the encoder asks for them
        @JvmStatic
        fun write(connection: Connection, encoder: CompositeEncoder, descriptor: SerialDescriptor) {
            // This is a local alias for the companion array; its indices are the element indices
            // used below.
            val stopsSerializer = serializers

            // Elements 0, 1 and 6 are written without any default check, since deserialize refuses
            // input that lacks them.
            encoder.encodeSerializableElement(descriptor, 0, stopsSerializer[0] as SerializationStrategy<Any?>, connection.departureDate)

            encoder.encodeSerializableElement(descriptor, 1, stopsSerializer[1] as SerializationStrategy<Any?>, connection.sections)

            // Leaving out a null duration loses nothing, because deserialize starts element 2 at
            // null as well.
            if (encoder.shouldEncodeElementDefault(descriptor, 2) || connection.durationInSeconds != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    Int.serializer(),
                    connection.durationInSeconds
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 3) || connection.rtDurationInSeconds != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    Int.serializer(),
                    connection.rtDurationInSeconds
                )
            }

            // The comparison is against -1, the same value deserialize fills in when element 4 is
            // missing; a distance of 0 is still written.
            if (encoder.shouldEncodeElementDefault(descriptor, 4) || connection.distance != -1) {
                encoder.encodeIntElement(descriptor, 4, connection.distance)
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 5) || connection.usableTimeInSeconds != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    Int.serializer(),
                    connection.usableTimeInSeconds
                )
            }

            // transferCount is required, so it is written on every call, including when it is 0.
            encoder.encodeIntElement(
                descriptor,
                6,
                connection.transferCount
            )

            if (encoder.shouldEncodeElementDefault(descriptor, 7) || connection.operationDays != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor, 7, OperationDays.Serializer
                    , connection.operationDays
                )
            }

            // Equality with a freshly built EcoInformation(null, null) decides the default case,
            // so the outcome depends on how EcoInformation implements equals.
            if (encoder.shouldEncodeElementDefault(descriptor, 8) || connection.ecoInformation != EcoInformation(
                    null,
                    null
                )
            ) {
                encoder.encodeSerializableElement(
                    descriptor, 8, EcoInformation.serializer()
                    , connection.ecoInformation
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 9) || connection.id != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor,
                    9,
                    String.serializer(),
                    connection.id
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 10) || connection.gisType != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor, 10, stopsSerializer[10] as SerializationStrategy<Any?>
                    , connection.gisType
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 11) || connection.reconstructionKey != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor, 11, String.serializer()
                    , connection.reconstructionKey
                )
            }

            // As with distance, -1 is both the value skipped here and the value deserialize fills
            // in when element 12 is missing.
            if (encoder.shouldEncodeElementDefault(descriptor, 12) || connection.rtBadElementIndex != -1) {
                encoder.encodeIntElement(descriptor, 12, connection.rtBadElementIndex)
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 13) || connection.problemState != ProblemState.NO_INFO) {
                encoder.encodeSerializableElement(
                    descriptor,
                    13,
                    stopsSerializer[13] as SerializationStrategy<Any?>,
                    connection.problemState
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 14) || connection.alternativeState != AlternativeState.UNKNOWN) {
                encoder.encodeSerializableElement(
                    descriptor,
                    14,
                    stopsSerializer[14] as SerializationStrategy<Any?>,
                    connection.alternativeState
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 15) || connection.changeRating != ChangeRating.NO_INFO) {
                encoder.encodeSerializableElement(
                    descriptor,
                    15,
                    stopsSerializer[15] as SerializationStrategy<Any?>,
                    connection.changeRating
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 16) || connection.connectionSubscriptionState != SubscriptionState.NO) {
                encoder.encodeSerializableElement(
                    descriptor, 16, stopsSerializer[16] as SerializationStrategy<Any?>
                    , connection.connectionSubscriptionState
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 17) || connection.intervalSubscriptionState != SubscriptionState.NO) {
                encoder.encodeSerializableElement(
                    descriptor, 17, stopsSerializer[17] as SerializationStrategy<Any?>
                    , connection.intervalSubscriptionState
                )
            }

            // The backing _tariff is written directly, not through the tariff getter.
            if (encoder.shouldEncodeElementDefault(descriptor, 18) || connection._tariff != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor, 18, TariffData.TariffDataSerializer
                    , connection._tariff
                )
            }

            // Boolean elements with a false default are written only when true, or when the
            // encoder requests defaults.
            if (encoder.shouldEncodeElementDefault(descriptor, 19) || connection.isSearchOnTripAllowed) {
                encoder.encodeBooleanElement(descriptor, 19, connection.isSearchOnTripAllowed)
            }

            // Only a stored _checksum is written, and the lazily computed fallback is never
            // encoded, so a decoded copy without one recomputes it from its own sections.
            if (encoder.shouldEncodeElementDefault(descriptor, 20) || connection._checksum != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor,
                    20,
                    String.serializer(),
                    connection._checksum
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 21) || connection._checksumAnyDay != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor,
                    21,
                    String.serializer(),
                    connection._checksumAnyDay
                )
            }

            // The flag is written as stored, and deserialize passes it straight to the
            // constructor, so a decoded connection keeps it without going through the tariff
            // setter.
            if (encoder.shouldEncodeElementDefault(descriptor, 22) || connection._isTariffDataUpdated) {
                encoder.encodeBooleanElement(descriptor, 22, connection._isTariffDataUpdated)
            }

            // isRideable defaults to true, so the test is inverted and the value is written only
            // when false; when it is absent, deserialize restores true through its bitmask check.
            if (encoder.shouldEncodeElementDefault(descriptor, 23) || !connection.isRideable) {
                encoder.encodeBooleanElement(descriptor, 23, connection.isRideable)
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 24) || connection.isReconstructed) {
                encoder.encodeBooleanElement(descriptor, 24, connection.isReconstructed)
            }

            // Every empty list equals emptyList(), so an empty viaLocations counts as the default
            // whatever list instance holds it.
            if (encoder.shouldEncodeElementDefault(descriptor, 25) || connection.viaLocations != emptyList<Stop>()) {
                encoder.encodeSerializableElement(
                    descriptor, 25, stopsSerializer[25] as SerializationStrategy<Any?>
                    , connection.viaLocations
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 26) || connection.calculationTime != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor, 26, InstantIso8601Serializer
                    , connection.calculationTime
                )
            }

            if (encoder.shouldEncodeElementDefault(descriptor, 27) || connection.timeFormat != null) {
                encoder.encodeNullableSerializableElement(
                    descriptor, 27, TimeFormatDetails.serializer()
                    , connection.timeFormat
                )
            }

            // These are the messages that getConnections returns; as with viaLocations, an empty
            // list is not written.
            if (encoder.shouldEncodeElementDefault(descriptor, 28) || connection.messages != emptyList<Message>()) {
                encoder.encodeSerializableElement(
                    descriptor, 28, stopsSerializer[28] as SerializationStrategy<Any?>
                    , connection.messages
                )
            }
        }
    }
}
