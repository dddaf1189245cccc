/*
 * Renders a single date text field and checks what the user types. DateInputField resolves the
 * locale's input format, builds a DateInputValidator and passes both to DateInputTextField. The
 * text field keeps only digits in its own saved state and shows the delimiters through
 * DateVisualTransformation. Once the digit count matches the pattern, the text is parsed and
 * validated. The resulting error string controls the error styling, the supporting text, the
 * accessibility error and whether onDateSelected gets a date or null.
 */
package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * There is no bottom value here because DateInputTextField adds the bottom padding itself,
 * depending on whether an error is shown.
 */
val inputPadding = PaddingValues(start = 24.dp, top = 10.dp, end = 24.dp)

/**
 * This space sits below the field only while there is no error, so the supporting error text takes
 * its place and the layout height stays about the same.
 */
val bottomPadding = 16.dp

@Composable
@Suppress("ModifierParameter")
internal fun DateInputField(
    initialDate: Long?,
    onDateSelected: (Long?) -> Unit,
    calendarModel: CalendarModel,
    yearRange: IntRange,
    dateFormatter: DatePickerFormatter,
    selectableDates: SelectableDates,
    colors: DatePickerColors,
) {
    val locale = defaultLocale()

    // The format is worked out again only when the locale changes.
    val format = remember(locale) { calendarModel.getDateInputFormat(locale) }

    val errorDatePattern = getString(R.string.m3c_date_input_invalid_for_pattern)
    val errorDateOutOfYearRange = getString(R.string.m3c_date_input_invalid_year_range)
    val errorInvalidNotAllowed = getString(R.string.m3c_date_input_invalid_not_allowed)

    // The validator is rebuilt only when the format or dateFormatter changes, so it keeps its
    // state across recompositions.
    val textState =
        remember(
            format,
            dateFormatter,
        ) {
            DateInputValidator(
                yearRange,
                selectableDates,
                format,
                dateFormatter,
                errorDatePattern,
                errorDateOutOfYearRange,
                errorInvalidNotAllowed,
                "",
            )
        }

    // The uppercased pattern is used both as the placeholder and in the label's spoken
    // description.
    val datePattern = format.patternWithDelimiters.uppercase()

    val label = getString(R.string.m3c_date_input_label)

    val fieldModifier = Modifier.fillMaxWidth().padding(inputPadding)

    // This runs on every recomposition, so the validator holds the current initialDate before the
    // next validate call.
    textState.currentStartDateMillis = initialDate

    DateInputTextField(
        modifier = fieldModifier,
        initialDate = initialDate,
        onDateSelected = onDateSelected,
        calendarModel = calendarModel,
        labelContent = {
            Text(
                text = label,
                modifier =
                    Modifier.semantics {
                        // The placeholder's semantics are cleared, so screen readers hear the
                        // pattern once, through this label description.
                        contentDescription = "$label, $datePattern"
                    },
            )
        },
        textContent = {
            Text(
                text = datePattern,
                modifier = Modifier.clearAndSetSemantics {},
            )
        },
        // Identifier of the single date input field
        inputIdentifier = 0,
        textState = textState,
        format = format,
        locale = locale,
        colors = colors,
    )
}

@Composable
@Suppress("ModifierParameter")
internal fun DateInputTextField(
    modifier: Modifier,
    initialDate: Long?,
    onDateSelected: (Long?) -> Unit,
    calendarModel: CalendarModel,
    labelContent: @Composable (() -> Unit),
    textContent: @Composable (() -> Unit),
    inputIdentifier: Int,
    textState: DateInputValidator,
    format: DateInputFormat,
    locale: Locale,
    colors: DatePickerColors,
) {
    // An empty string means no error. This value drives isError, the bottom padding, the error
    // semantics and the supporting text.
    val errorText = rememberSaveable { mutableStateOf("") }

    // The saved text holds only digits, formatted with the delimiter-free pattern, and
    // DateVisualTransformation inserts the delimiters on screen. The cursor starts at position 0.
    val text =
        rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(
                TextFieldValue(
                    text =
                        initialDate?.let {
                            calendarModel.formatWithPattern(it, format.patternWithoutDelimiters, locale)
                        } ?: "",
                    selection = TextRange(0, 0),
                )
            )
        }

    // Input that is longer than the pattern or has any non-digit is dropped, which leaves the
    // state unchanged. For example, with an 8-character pattern, a ninth digit is ignored.
    OutlinedTextField(
        value = text.value,
        onValueChange = { input ->
            if (input.text.length <= format.patternWithoutDelimiters.length &&
                input.text.all { it.isDigit() }
            ) {
                text.value = input
                val trimmedText = input.text.trim()
                // While the input is incomplete, no error is shown and null is reported, so no
                // date is selected until every digit is entered.
                if (trimmedText.isEmpty() ||
                    trimmedText.length < format.patternWithoutDelimiters.length
                ) {
                    errorText.value = ""
                    onDateSelected(null)
                } else {
                    // parsedDate may be null. It goes to validate as it is, and validate returns
                    // the error text for that case.
                    val parsedDate =
                        calendarModel.parse(trimmedText, format.patternWithoutDelimiters, locale)
                    errorText.value = textState.validate(parsedDate, inputIdentifier, locale)
                    // A date is reported only when validation returns an empty string. Otherwise
                    // the caller gets null, which clears any earlier selection.
                    onDateSelected(if (errorText.value.isEmpty()) parsedDate?.utcTimeMillis else null)
                }
            }
        },
        modifier =
            modifier
                .padding(bottom = if (errorText.value.isNotBlank()) 0.dp else bottomPadding)
                .semantics {
                    // This exposes the same error text to accessibility services whenever it is
                    // not blank.
                    if (errorText.value.isNotBlank()) error(errorText.value)
                },
        label = labelContent,
        placeholder = textContent,
        supportingText = {
            if (errorText.value.isNotBlank()) {
                Text(text = errorText.value)
            }
        },
        isError = errorText.value.isNotBlank(),
        visualTransformation = DateVisualTransformation(format),
        keyboardOptions =
            KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
        singleLine = true,
        colors = colors.dateTextFieldColors,
    )
}
