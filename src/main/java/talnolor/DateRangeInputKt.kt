package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** Horizontal space between the start and the end date field. */
val Spacing = 8.dp

/**
 * Row with two date text fields, one for the start and one for the end of a date range.
 *
 * @param initialStart the start date of the range, or null
 * @param initialEnd the end date of the range, or null
 * @param onDateRangeSelected invoked with the new start and end whenever one of the fields changes
 * @param parser provides the date pattern for the current locale
 * @param yearRange the years that are accepted as input
 * @param colors the colors of the date text fields
 */
@Composable
fun DateRangeInput(
    initialStart: Long?,
    initialEnd: Long?,
    onDateRangeSelected: TwoArgFunction<Long?, Long?, Unit>,
    parser: TimeParser,
    yearRange: IntRange,
    selectableDates: SelectableDates,
    style: DateFieldStyle,
    colors: DateFieldColors
) {
    val locale = currentLocale()
    // The pattern is parsed again only when the locale changes.
    val parsedDatePattern = remember(locale) { parser.parseDatePattern(locale) }
    val invalidPatternText = stringResource(R.string.m3c_date_input_invalid_for_pattern)
    val invalidYearRangeText = stringResource(R.string.m3c_date_input_invalid_year_range)
    val invalidNotAllowedText = stringResource(R.string.m3c_date_input_invalid_not_allowed)
    val invalidRangeText = stringResource(R.string.m3c_date_range_input_invalid_range_input)
    // Rebuilt only when the pattern or the selectable dates change; yearRange, style and the
    // message texts are not keys, so the instance keeps the values it was created with.
    val dateInputFormatterAndValidator = remember(parsedDatePattern, selectableDates) {
        TimeFormats(
            yearRange,
            style,
            parsedDatePattern,
            selectableDates,
            invalidPatternText,
            invalidYearRangeText,
            invalidNotAllowedText,
            invalidRangeText
        )
    }
    // Written on every recomposition so the validator shared by both fields sees the latest start
    // and end.
    dateInputFormatterAndValidator.currentStart = initialStart
    dateInputFormatterAndValidator.currentEnd = initialEnd

    // Equal weights give each field half of the row, with the spacing between them.
    Row(
        modifier = Modifier.padding(inputPadding),
        horizontalArrangement = Arrangement.spacedBy(Spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Used as the placeholder and appended to both labels' content descriptions.
        val datePatternAsText =
            parsedDatePattern.patternWithDelimiters.uppercase()
        val startRangeText = stringResource(R.string.m3c_date_range_picker_start_headline)
        // Each field reports only its own date and passes the other end as read in this
        // composition. The placeholder is hidden from accessibility because the label description
        // already reads the pattern.
        DateInputTextField(
            modifier = Modifier.weight(0.5f),
            stateDate = initialStart,
            onDateChanged = { onDateRangeSelected.invoke(it, initialEnd) },
            dateFormatter = parser,
            label = {
                Text(
                    startRangeText,
                    modifier = Modifier.semantics { contentDescription = "$startRangeText, $datePatternAsText" }
                )
            },
            placeholder = { Text(datePatternAsText, modifier = Modifier.clearAndSetSemantics { }) },
            forType = 1,
            formatterAndValidator = dateInputFormatterAndValidator,
            parsedDatePattern = parsedDatePattern,
            locale = locale,
            colors = colors
        )
        val endRangeText = stringResource(R.string.m3c_date_range_picker_end_headline)
        DateInputTextField(
            modifier = Modifier.weight(0.5f),
            stateDate = initialEnd,
            onDateChanged = { onDateRangeSelected.invoke(initialStart, it) },
            dateFormatter = parser,
            label = {
                Text(
                    endRangeText,
                    modifier = Modifier.semantics { contentDescription = "$endRangeText, $datePatternAsText" }
                )
            },
            placeholder = { Text(datePatternAsText, modifier = Modifier.clearAndSetSemantics { }) },
            forType = 2,
            formatterAndValidator = dateInputFormatterAndValidator,
            parsedDatePattern = parsedDatePattern,
            locale = locale,
            colors = colors
        )
    }
}
