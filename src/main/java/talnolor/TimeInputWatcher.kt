/*
 * Handles each edit of a digits-only date field. Edits longer than the delimiter-free pattern, or
 * containing any non-digit, are dropped. An accepted edit is stored in errorState. Once the input
 * reaches full pattern length, it is parsed and validated in a fixed order. The first failing
 * check writes its message into inputText, which is empty when valid, and onTimeChanged receives
 * epoch millis or null.
 */
package talnolor

import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlin.jvm.functions.Function1

class TimeInputWatcher(
    val config: DateInputFormat,
    val inputText: MutableState<String>,
    val onTimeChanged: (Long?) -> Unit,
    val parser: TimeParser,
    val formats: TimeFormats,
    val mode: Int,
    val locale: Locale,
    val errorState: MutableState<ClickEvent>,
) : Function1<ClickEvent, Unit> {

    override fun invoke(clickEvent: ClickEvent) {
        // For an 8-character pattern, a 9th digit fails this check and nothing is updated, so the
        // field keeps its previous value.
        if (clickEvent.text.text.length <= this.config.patternWithoutDelimiters.length) {
                var textLengthOK = true
                for (c in clickEvent.text.text) {
                    // Any non-digit, including a space, rejects the whole edit.
                    if (!c.isDigit()) {
                        textLengthOK = false
                        break
                    }
                }
                if (!textLengthOK) {
                    return
                }
                // The event is stored before validation, so incomplete digits still appear in the
                // field.
                errorState.value = clickEvent
                val cleanInput: String = clickEvent.text.text.trim().toString()
                // Partial input clears the message and reports no time. For example, 5 of 8 digits
                // ends here.
                if (cleanInput.isEmpty() || cleanInput.length < this.config.patternWithoutDelimiters.length) {
                    inputText.value = ""
                    onTimeChanged(null)
                    return
                }
                val result: TimeFormat? =
                    this.parser.parse(cleanInput, this.config.patternWithoutDelimiters)
                // Checks run in order and the first match supplies the message: unparseable, then
                // the index outside yearRange, then a non-selectable date, then the range checks.
                val newHint: String = when {
                    result == null -> {
                        this.formats.errorDatePattern.format(this.formats.inputFormat.pattern.uppercase())
                    }
                    !this.formats.yearRange.contains(result.index) -> {
                        this.formats.errorOutOfYearRange.format(
                            *arrayOf(
                                LocalNumbers.format(
                                    this.formats.yearRange.first, 7,
                                ), LocalNumbers.format(
                                    this.formats.yearRange.last, 7,
                                )
                            )
                        )

                    }
                    !this.formats.selectableDates.isSelectable(result.timeMillis) ->  {
                        this.formats.errorNotAllowed.format(
                            *arrayOf(
                                this.formats.dateFormatter.format(
                                    result.timeMillis,
                                    this.locale,
                                    false
                                )
                            )
                        )
                    }
                    // In mode 1 the date must fall strictly before endMillis, and a null end means
                    // no limit. In mode 2 it must not fall before startMillis.
                    this.mode == 1 && result.timeMillis >= (this.formats.endMillis ?: Long.MAX_VALUE) -> {
                        this.formats.errorInvalidRange
                    }
                    this.mode == 2 && result.timeMillis < (this.formats.startMillis ?: Long.MIN_VALUE) -> {
                        this.formats.errorInvalidRange
                    }
                    else -> {
                        ""
                    }
                }
                inputText.value = newHint
                // A time is reported only when the message is empty and parsing succeeded. This
                // relies on the error texts being non-empty.
                this.onTimeChanged(
                    when {
                        (this.inputText.value.isEmpty() && result != null) -> {
                            result.timeMillis
                        }
                        else -> {
                            null
                        }
                    }
                )
        }
    }
}
