/*
 * Turns digit strings into a LocalDate, a seconds count or a Coordinate by splitting the parsed
 * integer with division and remainder; every failure is rethrown as HciParseException.
 */
package talnolor

import kotlinx.datetime.LocalDate

/**
 * Reads a yyyymmdd or yymmdd number, e.g. "20240315" gives 2024-03-15 and "240315" gives year 24 +
 * 2000 = 2024; any parse failure is rethrown as HciParseException.
 */
fun String.parseDate(): LocalDate {
    return try {
        val value = Integer.parseInt(this)
        val day = value % 100
        val month = value % 10000 / 100
        var year = value / 10000

        if (year < 100) {
            year += 2000
        }

        // Invalid parts such as month 13 make the LocalDate constructor throw, and the catch below
        // rewraps that exception.
        LocalDate(year, month, day)

    } catch (e: Exception) {
        throw HciParseException("Error parsing date string $this", e)
    }
}

fun String.parseTime(): Int? {
    return try {
        val value = Integer.parseInt(this)
        // Digits group as d..hhmmss, e.g. "1023045" gives day 1, 2 h, 30 min and 45 s, so the
        // result is 86400 + 7200 + 1800 + 45 = 95445.
        val day = value / 1000000
        val hours = value / 10000 % 100
        val minutes = value / 100 % 100
        val seconds = value % 100

        // Day + Hours + Min + Sec
        day * 24 * 3600 + hours * 3600 + minutes * 60 + seconds
    } catch (e: Exception) {
        throw HciParseException("Error parsing time string $this", e)
    }
}


fun String.parseCode(): Coordinate {
    return try {
        val value = Integer.parseInt(this)
        // A null from fromInt makes !! throw, and the catch turns that into HciParseException too.
        Coordinate.fromInt(value)!!
    } catch (e: Exception) {
        throw HciParseException("Error parsing time string $this", e)
    }
}
