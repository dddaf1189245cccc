package de.talnolor.utils

/**
 * How long an absolute date text is (see [getAbsoluteDateText]): the short or the long date
 * pattern, or the long pattern worded for screen readers.
 */
enum class DateFormat {
    SHORT,
    LONG,
    LONG_A11Y,
}
