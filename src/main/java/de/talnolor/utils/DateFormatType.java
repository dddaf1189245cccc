package de.talnolor.utils;

/**
 * The length of a formatted date: NORMAL, LONG, SHORT, SHORT_NODAY (without the weekday),
 * VERY_SHORT, and DESCRIPTION for screen readers.
 */
public enum DateFormatType {
    NORMAL,
    LONG,
    SHORT,
    SHORT_NODAY,
    VERY_SHORT,
    DESCRIPTION
}
