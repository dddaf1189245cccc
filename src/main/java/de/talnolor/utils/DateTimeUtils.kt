/*
 * Supplies the current time and ISO timestamp parsing. now() reads defaultClock, and the
 * system-zone date-time, epoch milliseconds and the ticking Flow are all derived from it.
 * minutesSinceGivenInstantAsFlow combines that ticking Flow with an external stream of instants.
 * parseInstant runs one shared java.time formatter that accepts a local date-time followed by an
 * optional offset in one of three notations.
 */
package de.talnolor.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import talnolor.ZonedDateTimeQuery
import java.time.ZonedDateTime

import java.time.format.DateTimeFormatterBuilder

object DateTimeUtils {
    @JvmStatic
    fun now(): Instant {
        return defaultClock.now()
    }

    @JvmStatic
    fun nowAsSystemDateTime(): LocalDateTime {
        return now().toLocalDateTime(TimeZone.currentSystemDefault())
    }

    @JvmStatic
    fun getCurrentTimeMillis(): Long = now().toEpochMilliseconds()

    /**
     * A cold flow: each collector gets its own endless loop that emits now() and then suspends for
     * period milliseconds, ending only when the collector is cancelled.
     */
    fun currentTimeAsFlow(period: Long = 1000L): Flow<Instant> {
        return flow<Instant> {
            while (true) {
                emit(now())
                delay(period)
            }
        }
    }

    /**
     * Emits whenever either source emits, once both have produced a value. A null instant gives
     * null; otherwise the result is whole minutes elapsed, truncated toward zero, so 150 seconds
     * gives 2 and an instant 150 seconds ahead gives -2.
     */
    fun minutesSinceGivenInstantAsFlow(givenInstant: Flow<Instant?>): Flow<Int?> {
        return combine(currentTimeAsFlow(), givenInstant) { currentInstant, givenInstant ->
            if (givenInstant == null) {
                null
            } else {
                (currentInstant - givenInstant).inWholeMinutes.toInt()
            }
        }
    }

    fun parseInstant(isoDateTime: String): Instant {
        val result = isoParser.parse(isoDateTime, ZonedDateTimeQuery()) as ZonedDateTime

        // The parsed wall-clock time is placed in the parsed zone through kotlinx-datetime to
        // produce the instant.
        return result.toLocalDateTime().toKotlinLocalDateTime().toInstant(result.zone.toKotlinTimeZone())
    }

    /**
     * The offset sections are optional and tried in order. The second argument of each
     * appendOffset is the text used for a zero offset, which is why the last section accepts Z.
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
