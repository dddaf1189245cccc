package de.talnolor.utils

/** Whether a weekday is written out in full or in its short form. */
enum class WeekDayFormat {
    SHORT,
    LONG,
}
