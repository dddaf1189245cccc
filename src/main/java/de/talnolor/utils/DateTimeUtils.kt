package de.talnolor.utils

import talnolor.CalculationTime
import talnolor.CombineFlows
import talnolor.DateTime
import talnolor.DateTimeOps
import talnolor.DelayOps
import talnolor.Flow
import talnolor.ProducerBuilder
import talnolor.TimeUnit2
import talnolor.TimeZoneSource
import talnolor.ZonedDateTimeQuery

import java.time.format.DateTimeFormatterBuilder

object DateTimeUtils {
    @JvmStatic
    fun now(): CalculationTime {
        return defaultClock.now()
    }

    @JvmStatic
    fun nowAsSystemDateTime(): DateTime {
        return DateTimeOps.toDateTime(now(), TimeZoneSource.defaultZone())
    }

    @JvmStatic
    val currentTimeMillis: Long get() = now().epochMillis

    fun currentTimeAsFlow(period: Long = 1000L): Flow<CalculationTime> {
        return ProducerBuilder<CalculationTime> {
            // The loop never ends by itself; it stops only when the flow's collector cancels it,
            // emitting about once per period milliseconds.
            while (true) {
                emit(now())
                DelayOps.delay(period)
            }
        }
    }

    fun minutesSinceGivenInstantAsFlow(givenInstant: Flow<CalculationTime?>): Flow<Int?> {
        // A null given instant yields null; otherwise whole minutes are emitted, e.g. 90 seconds
        // elapsed gives 1.
        return CombineFlows(currentTimeAsFlow(), givenInstant) { currentInstant, givenInstant ->
            if (givenInstant == null) {
                null
            } else {
                currentInstant.durationSince(givenInstant).inUnit(TimeUnit2.MINUTES).toInt()
            }
        }
    }

    fun parseInstant(isoDateTime: String): CalculationTime {
        // The text must hold a zone or offset, since the query asks for a zoned value; a bare
        // local date-time fails to parse.
        val result = isoParser.parse(isoDateTime, ZonedDateTimeQuery())

        return DateTimeOps.toInstant(DateTime(result.toLocalDateTime()), TimeZoneSource.fromZoneId(result.zone))
    }

    /**
     * The optional offset forms are tried in order: +01:00, then +0100, then +01 or Z, so
     * "T16:13:47Z" parses as UTC.
     */
    private val isoParser: java.time.format.DateTimeFormatter =
            DateTimeFormatterBuilder()
                    .append(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    .optionalStart()
                    .appendOffset("+HH:MM", "+00:00") // 2022-05-12T16:13:47+00:00
                    .optionalEnd()
                    .optionalStart()
                    .appendOffset("+HHMM", "+0000") // 2022-05-12T16:13:47+0000
                    .optionalEnd()
                    .optionalStart()
                    .appendOffset("+HH", "Z")  // 2012-05-12T16:13:47Z
                    .optionalEnd()
                    .toFormatter()
}
