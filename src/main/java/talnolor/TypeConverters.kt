/*
 * Room type converters that store model objects as JSON or query strings and date-time values as
 * epoch-millisecond longs, and read them back. Every converter maps null to null. Because the
 * class is marked ProvidedTypeConverter, Room does not create it itself, so an instance must be
 * supplied to the database builder.
 */
package talnolor

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import de.talnolor.model.Connection
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.utils.defaultTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import java.util.Date

@ProvidedTypeConverter
open class TypeConverters {
    /**
     * Encoding uses JsonCodec.json while decoding goes through JsonCodec.decodeLocation, so the
     * two must stay format-compatible.
     */
    @TypeConverter
    fun locationToString(location: Location?): String? = location?.let { JsonCodec.json.encodeToString(Location.serializer(), it) }

    @TypeConverter
    fun locationFromString(json: String?): Location? = json?.let { JsonCodec.decodeLocation(it) }

    /**
     * Instants round-trip through milliseconds, so any precision below a millisecond is dropped.
     */
    @TypeConverter
    fun instantToTimestamp(instant: Instant?): Long? = instant?.toEpochMilliseconds()

    @TypeConverter
    fun instantFromTimestamp(timestamp: Long?): Instant? = timestamp?.let { Instant.fromEpochMilliseconds(it) }

    /**
     * Local date-times are stored as epoch millis in the app's default time zone; changing that zone
     * shifts the meaning of every stored value.
     */
    @TypeConverter
    fun localDateTimeFromLong(timestamp: Long?): LocalDateTime? =
        instantFromTimestamp(timestamp)?.toLocalDateTime(defaultTimeZone)

    @TypeConverter
    fun localDateTimeToLong(dateTime: LocalDateTime?): Long? =
        dateTime?.toInstant(defaultTimeZone)?.toEpochMilliseconds()

    /**
     * The date is taken after converting to the default zone, so it is the calendar day the stored
     * millis fall on in that zone.
     */
    @TypeConverter
    fun localDateFromLong(timestamp: Long?): LocalDate? = localDateTimeFromLong(timestamp)?.date

    /**
     * Stores the date as 00:00 in the default zone, so localDateFromLong returns the same date
     * while that zone stays the same.
     */
    @TypeConverter
    fun localDateToLong(date: LocalDate?): Long? = date?.let { localDateTimeToLong(it.atTime(LocalTime(0, 0))) }

    // date
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun dateFromTimestamp(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    /**
     * Params are stored as the query string from toQueryString(0) and read back with
     * ParamsParser.parse, so the two formats must match.
     */
    @TypeConverter
    fun connectionRequestParamsToString(params: TalnolorRequestParams?): String? = params?.toQueryString(0)

    @TypeConverter
    fun connectionRequestParamsFromString(value: String?): TalnolorRequestParams? = value?.let { TalnolorRequestParams.ParamsParser.parse(it) }

    @TypeConverter
    fun journeyToString(journey: Journey?): String? =
        journey?.let { JsonCodec.json.encodeToString(Journey.serializer(), it) }

    /**
     * Rows are written with Journey.serializer() but read with MigratingJourneySerializer.
     */
    @TypeConverter
    fun journeyFromString(json: String?): Journey? =
        json?.let { JsonCodec.json.decodeFromString(MigratingJourneySerializer, it) }

    @TypeConverter
    fun connectionToString(connection: Connection?): String? =
        connection?.let { JsonCodec.json.encodeToString(Connection.serializer(), it) }

    /**
     * As with journeys, connections are written with the generated serializer but read with
     * ConnectionSerializer.
     */
    @TypeConverter
    fun connectionFromString(json: String?): Connection? =
        json?.let { JsonCodec.json.decodeFromString(ConnectionSerializer, it) }
}
