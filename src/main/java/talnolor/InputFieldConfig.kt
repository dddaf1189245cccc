package talnolor

import kotlin.Unit

import androidx.compose.ui.text.input.TextFieldValue

/**
 * An input field that is filled by a picker, not by typing: its [label], the [value] it shows and
 * the [onClick] that opens the picker.
 */
data class InputFieldConfig(
    val label: String,
    val value: TextFieldValue,
    val onClick: () -> Unit,
)
