package de.talnolor.utils

import talnolor.ResolvableText
import talnolor.StringResource
import java.time.DayOfWeek

private val weekdaysAllSelected = booleanArrayOf(true, true, true, true, true, true, true)

internal fun buildWeekdaysText(
    selectedWeekdays: BooleanArray,
    format: WeekDayFormat,
    firstDayOfWeek: DayOfWeek
): ResolvableText {
    var containsAnyDay = false
    for (day in selectedWeekdays) {
        if (day) {
            containsAnyDay = true
            break
        }
    }
    // An all-false array returns empty before the size check, so an empty array of any length
    // passes.
    if (!containsAnyDay) return ResolvableText.Empty.EMPTY

    // A seven-element all-true array short-circuits to the daily text, whatever the first day of
    // the week.
    if (selectedWeekdays.contentEquals(weekdaysAllSelected)) {
        return ResolvableText.FromResource(StringResource.my_trips_text_daily_trip, arrayOf())
    }

    require(selectedWeekdays.size == 7) { "Weekdays array must have 7 elements" }

    // Maps display position to DayOfWeek ordinal; a Sunday start (ordinal 6) gives 6, 0, 1, 2, 3,
    // 4, 5.
    val visibleIndices = (0..6).map { index -> (firstDayOfWeek.ordinal + index) % 7 }
    val enabledIndices = visibleIndices.filter { visibleIndex -> selectedWeekdays[visibleIndex] }

    val dayNames = DayOfWeek.entries.map { it.getDisplayText(format) }

    var result: ResolvableText = ResolvableText.Empty.EMPTY
    var index = 0

    while (index < enabledIndices.size) {
        val rangeStart = index
        var rangeEnd = index
        // Adjacency wraps modulo 7, so with a Sunday start Sa follows Fr, and with a Wednesday
        // start Mo follows Su.
        while (rangeEnd + 1 < enabledIndices.size &&
            enabledIndices[rangeEnd + 1] == (enabledIndices[rangeEnd] + 1) % 7
        ) {
            rangeEnd++
        }

        val rangeDisplayText = when {
            // Three or more adjacent days form a dash range, e.g. Mo, Tu, We gives "Mo-We".
            rangeEnd > rangeStart + 1 -> ResolvableText.Concat(
                dayNames[enabledIndices[rangeStart]],
                ResolvableText.FromString("-", emptyList()),
                dayNames[enabledIndices[rangeEnd]]
            )
            // Exactly two adjacent days stay a comma pair, e.g. "Mo, Tu", not "Mo-Tu".
            rangeEnd == rangeStart + 1 -> ResolvableText.Concat(
                dayNames[enabledIndices[rangeStart]],
                ResolvableText.FromString(", ", emptyList()),
                dayNames[enabledIndices[rangeEnd]]
            )
            else -> dayNames[enabledIndices[rangeEnd]]
        }

        // The first group is taken on its own so the result never starts with a separator.
        result = if (result == ResolvableText.Empty.EMPTY) {
            rangeDisplayText
        } else {
            ResolvableText.Concat(
                result,
                ResolvableText.FromString(", ", emptyList()),
                rangeDisplayText
            )
        }

        index = rangeEnd + 1
    }

    return result
}

/**
 * Formats a set of selected weekdays as a localized text.
 *
 * Days are walked in week order starting at the locale's first day of the week.
 * Three or more consecutive days are collapsed into a range separated by a dash,
 * two consecutive days and non-adjacent groups are joined by commas.
 *
 * Examples with week starting on Monday (`SHORT` format shown):
 * - All seven days: represented with a dedicated string resource.
 * - Ranges: "Mo-We, Fr"
 * - Individual days: "Mo, We, Fr"
 *
 * @param selectedWeekdays Boolean array indexed by [DayOfWeek] ordinal (Monday first).
 * @param format           Whether to use short or long day names.
 *
 * @return A [ResolvableText] representing the selected days.
 * If no days are selected, an empty [ResolvableText.Empty] is returned.
 *
 * @throws IllegalArgumentException If days are selected and the array does not contain exactly 7 elements.
 */
fun formatWeekdays(
    selectedWeekdays: BooleanArray,
    format: WeekDayFormat
): ResolvableText {
    return buildWeekdaysText(selectedWeekdays, format, firstDayOfWeek())
}

fun formatWeekdays(
    selectedWeekdays: BooleanArray,
    format: WeekDayFormat,
    firstDayOfWeek: DayOfWeek
): ResolvableText =
    buildWeekdaysText(selectedWeekdays, format, firstDayOfWeek)

fun DayOfWeek.getDisplayText(format: WeekDayFormat): ResolvableText =
    ResolvableText.FromDayOfWeek(this, format)

/**
 * With a Sunday week start, Monday (ordinal 0) gives (0 - 6 + 7) % 7 = 1.
 */
fun DayOfWeek.toVisibleIndex(): Int =
    (this.ordinal - firstDayOfWeek().ordinal + 7) % 7

fun visibleIndexToDayOfWeek(index: Int): DayOfWeek {
    val startOrdinal = firstDayOfWeek().ordinal
    // An index outside 0..6 still wraps modulo 7 when non-negative; a negative sum throws.
    return DayOfWeek.entries[(startOrdinal + index) % 7]
}

fun weekdaysAccessibilityText(
    selectedWeekdays: BooleanArray,
    format: WeekDayFormat = WeekDayFormat.LONG
): ResolvableText =
    formatWeekdays(selectedWeekdays, format)

fun weekdaysAccessibilityText(
    selectedWeekdays: BooleanArray,
    format: WeekDayFormat = WeekDayFormat.LONG,
    firstDayOfWeek: DayOfWeek
): ResolvableText =
    formatWeekdays(selectedWeekdays, format, firstDayOfWeek)
