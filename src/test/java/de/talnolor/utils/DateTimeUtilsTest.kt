/*
 * Checks that DateTimeUtils.parseInstant reads the colon offset, the compact offset and Z as the
 * same instant, with 16:13:47 at +02:00 equal to 14:13:47 UTC. It also checks that a string
 * without any zone throws DateTimeParseException.
 */
package de.talnolor.utils

import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.format.DateTimeParseException

class DateTimeUtilsTest {

    @Test
    fun serverTimesParseWithEachOffsetForm() {
        val utc = Instant.parse("2022-05-12T14:13:47Z")
        assertEquals(utc, DateTimeUtils.parseInstant("2022-05-12T16:13:47+02:00"))
        assertEquals(utc, DateTimeUtils.parseInstant("2022-05-12T16:13:47+0200"))
        assertEquals(utc, DateTimeUtils.parseInstant("2022-05-12T14:13:47Z"))
    }

    @Test(expected = DateTimeParseException::class)
    fun aTimeWithoutZoneIsRefused() {
        DateTimeUtils.parseInstant("2022-05-12T16:13:47")
    }
}
