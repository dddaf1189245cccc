/*
 * Converts RFC 822 date strings and local date-times to instants, returning null rather than
 * throwing on bad input.
 */
@file:JvmName("AppDateTimeUtilsKt")

package de.talnolor.utils

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun String.convertRFC822ToInstant(): Instant? {
    // An empty string returns null without attempting a parse.
    if (this.isEmpty()) {
        return null
    }
    // patch date string so we need only a single time zone format
    val dateString = this.replace("UT", "+0000").replace("GMT", "+0000")
    return try {
        val formatter =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss X").withLocale(Locale.ENGLISH)
        val time = ZonedDateTime.parse(dateString, formatter)
        // Only whole seconds are kept; any parse failure falls through to the catch and yields
        // null.
        Instant.fromEpochSeconds(time.toEpochSecond(), 0L)
    } catch (e: Exception) {
        null
    }
}

fun LocalDateTime.toEpochMilliseconds(timeZone: TimeZone): Long {
    // The local time is first resolved to an instant in the given zone.
    return toInstant(timeZone).toEpochMilliseconds()
}
