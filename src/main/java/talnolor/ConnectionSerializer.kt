/*
 * Decodes a Connection from JSON in either of two layouts, and encodes it back only in the current
 * layout. Decoding reads the input once as a JSON tree and picks a path by whether the object has
 * a depSt key. Without that key, the generated Connection serializer is used and a few fields are
 * patched from raw keys. With it, the tree goes into the private ConnectionSurrogate and is mapped
 * field by field, converting units and replacing sentinel values.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.EcoInformation
import de.talnolor.model.Message
import de.talnolor.model.OperationDays
import de.talnolor.model.ProblemState
import de.talnolor.model.Stop
import de.talnolor.model.TariffData
import de.talnolor.utils.TimeUtilsKt
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ConnectionSerializer : KSerializer<Connection> {
    /**
     * Reuses the generated Connection descriptor, so anything that inspects the schema sees the
     * same shape as the plain serializer.
     */
    override val descriptor: SerialDescriptor = Connection.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Connection) {
        // Always writes the current layout, so a payload read on the migrating path is written
        // back without surrogate names such as dur or cs.
        return encoder.encodeSerializableValue(Connection.serializer(), value)
    }


    override fun deserialize(decoder: Decoder): Connection {
        // make sure this serializer is used with JSON only
        require(decoder is JsonDecoder)

        // The require above smart-casts decoder to JsonDecoder, which gives access to
        // decodeJsonElement and the json instance used on both paths.
        val assemblyDecoder = decoder
        // The object is read into a tree once, and both paths decode from jsonInput rather than
        // the stream. jsonObject throws if the input is not a JSON object.
        val jsonInput = assemblyDecoder.decodeJsonElement().jsonObject
        // Only the presence of the key counts; its value is never read.
        val isMigratingData = "depSt" in jsonInput

        if (!isMigratingData) {
            // not a migrating payload; deserialize normally
            var connection = assemblyDecoder.json.decodeFromJsonElement(Connection.serializer(), jsonInput)

            // Fallback when durationInSeconds stays null but a raw duration key exists: its int is
            // converted with talnolorTimeToSeconds. A JSON null keeps the field null, and a
            // non-integer value makes int throw.
            if (connection.durationInSeconds == null && "duration" in jsonInput) {
                val duration = jsonInput["duration"]
                connection = connection.copy(durationInSeconds = duration?.takeUnless { it is JsonNull }?.jsonPrimitive?.int?.let(TimeUtilsKt::talnolorTimeToSeconds))
            }
            // Same fallback for usableTime, but the raw value is kept without unit conversion. For
            // example, 900 stays 900, while -1 becomes null.
            if (connection.usableTimeInSeconds == null && "usableTime" in jsonInput) {
                val durationUsableInSeconds = jsonInput["usableTime"]
                connection = connection.copy(
                    usableTimeInSeconds = durationUsableInSeconds?.takeUnless { it is JsonNull }?.jsonPrimitive?.int?.takeIf { time -> time >= 0 }
                )
            }
            return connection
        }


        // A JSON object with a field depSt is a migrating payload, so it is decoded with the
        // surrogate serializer.
        val decodingSurrogate = assemblyDecoder.json.decodeFromJsonElement(ConnectionSurrogate.serializer(), jsonInput)
        // Only the calendar date of depDate is kept; the time of day is dropped.
        val depDate = decodingSurrogate.depDate.date

        // Sentinels become null here. useableTime 15 becomes 900 seconds, while -1 becomes -60 and
        // fails the check. An ecoValue of -1.0 leaves cO2Emission null. A missing problemState or
        // altState defaults to NO_INFO or UNKNOWN. tariffData is a JSON string decoded with the
        // same json instance, and a null or empty string gives no tariff.
        return Connection(
            departureDate = depDate,
            sections = decodingSurrogate.cs,
            durationInSeconds = TimeUtilsKt.talnolorTimeToSeconds(decodingSurrogate.dur),
            distance = decodingSurrogate.dist,
            usableTimeInSeconds = decodingSurrogate.useableTime
                .run { this * 60 }.takeIf { time -> time >= 0 },
            transferCount = decodingSurrogate.trCnt,
            operationDays = decodingSurrogate.opDays,
            ecoInformation = EcoInformation(
                rating = decodingSurrogate.ecoRating,
                cO2Emission = decodingSurrogate.ecoValue.takeIf { it >= 0 }
            ),
            id = decodingSurrogate.id,
            gisType = decodingSurrogate.gisType,
            reconstructionKey = decodingSurrogate.recKey,
            rtBadElementIndex = decodingSurrogate.badElIdx,
            problemState = decodingSurrogate.problemState ?: ProblemState.NO_INFO,
            alternativeState = decodingSurrogate.altState ?: AlternativeState.UNKNOWN,
            changeRating = decodingSurrogate.chgRating,
            _tariff = decodingSurrogate.tariffData.takeUnless { it.isNullOrEmpty() }
                ?.run { assemblyDecoder.json.decodeFromString(TariffData.serializer(), this) },
            isSearchOnTripAllowed = decodingSurrogate.sotAllowed,
            _checksum = decodingSurrogate.checksum,
            _checksumAnyDay = decodingSurrogate.checksumAnyDay,
            isReconstructed = decodingSurrogate.isReconstructed,
            isRideable = decodingSurrogate.isRideable,
            viaLocations = decodingSurrogate.viaLocations,
            messages = decodingSurrogate.msg
        )
    }

    /** Connection in the migrating format, recognized by its depSt field. */
    @Serializable
    private class ConnectionSurrogate(
        val depDate: LocalDateTime,

        /** Duration in TALNOLOR time format. */
        val dur: Int,

        /** Usable time in minutes, or `-1` if not set. */
        val useableTime: Int = -1,

        val dist: Int = -1,

        val trCnt: Int = 0,

        val opDays: OperationDays? = null,

        /** Eco rating value, or `-1.0` if not set. */
        val ecoValue: Double = -1.0,

        val ecoRating: Int? = null,

        val id: String? = null,

        val gisType: GisType? = null,

        val recKey: String? = null,

        val badElIdx: Int = 0,

        val problemState: ProblemState? = null,

        val altState: AlternativeState? = null,

        val chgRating: ChangeRating = ChangeRating.NO_INFO,

        val sotAllowed: Boolean = false,

        val checksum: String? = null,

        val checksumAnyDay: String? = null,

        /** Tariff data as a JSON string */
        val tariffData: String? = null,

        val cs: List<@Serializable(with = JourneySectionSerializer::class) DurationSource>,

        val msg: List<Message> = emptyList(),

        val isRideable: Boolean = true,

        val isReconstructed: Boolean = false,

        val viaLocations: List<Stop> = emptyList(),
    )
}
