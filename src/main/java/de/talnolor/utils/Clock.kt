package de.talnolor.utils

import talnolor.ClockSource
import talnolor.TimeZoneSource

/**
 * Mutable globals, so code can swap in another clock source; reset with setSystemDefaultClock.
 */
var defaultClock: ClockSource = ClockSource.SystemDefaultClock

var defaultTimeZone: TimeZoneSource = TimeZoneSource.fromSystemDefault()

fun setSystemDefaultClock() {
    defaultClock = ClockSource.SystemDefaultClock
}

/**
 * Reads the system zone again, so a zone change on the device is picked up only when this is
 * called.
 */
fun setSystemDefaultTimeZone() {
    defaultTimeZone = TimeZoneSource.fromSystemDefault()
}
