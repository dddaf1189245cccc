package de.talnolor.utils

import kotlinx.datetime.Clock as ClockSource
import kotlinx.datetime.TimeZone as TimeZoneSource

/**
 * Mutable globals, so code can swap in another clock source; reset with setSystemDefaultClock.
 */
var defaultClock: ClockSource = ClockSource.System

var defaultTimeZone: TimeZoneSource = TimeZoneSource.currentSystemDefault()

fun setSystemDefaultClock() {
    defaultClock = ClockSource.System
}

/**
 * Reads the system zone again, so a zone change on the device is picked up only when this is
 * called.
 */
fun setSystemDefaultTimeZone() {
    defaultTimeZone = TimeZoneSource.currentSystemDefault()
}
