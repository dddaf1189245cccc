/*
 * Holds a replaceable global Clock and TimeZone; the setSystem functions restore both to system
 * values.
 */
package de.talnolor.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone

var defaultClock: Clock = Clock.System

var defaultTimeZone: TimeZone = TimeZone.currentSystemDefault()

fun setSystemDefaultClock() {
    defaultClock = Clock.System
}

fun setSystemDefaultTimeZone() {
    defaultTimeZone = TimeZone.currentSystemDefault()
}
