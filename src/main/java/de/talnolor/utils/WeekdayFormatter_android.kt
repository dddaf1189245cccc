/*
 * Reads the first day of the week from the default locale.
 */
package de.talnolor.utils

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

actual fun firstDayOfWeek(): DayOfWeek =
    DayOfWeek.of(WeekFields.of(Locale.getDefault()).firstDayOfWeek.value)
