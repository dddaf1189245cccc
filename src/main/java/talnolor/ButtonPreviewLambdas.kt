/*
 * Holds composable lambdas used as preview content for a list of items and for date and time
 * pickers. Each lambda reads its settings from composition locals, such as show flags, themes and
 * 24-hour flags. It seeds its state from the current system clock inside remember, so the value
 * survives recomposition. Callbacks are empty lambdas, remembered with context or 24-hour keys so
 * their identity stays stable between recompositions.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object ButtonPreviewLambdas {
    val columnContent: @Composable () -> Unit = {
        Column {
            // Renders one PreviewItem per entry of previewItems, in order, stacked vertically.
            for (i in previewItems) {
                PreviewItem(i)
            }
        }
    }

    val themeDialogContent: @Composable () -> Unit = {
        val context = androidx.compose.ui.platform.LocalContext.current
        val date by remember { mutableStateOf(currentTime()) }
        if (LocalShowDatePicker.current) {
            // The dialog is composed only while LocalShowDatePicker is true; date is read-only
            // here, so nothing inside changes it.
            DateDialog(
                theme = LocalDatePickerTheme.current,
                date = date,
                use24HourFormat = LocalDatePicker24Hour.current,
                onDismiss = remember { {} },
                onDateConfirmed = remember(context) { {} },
                onTimeClicked = remember { {} },
            )
        }
    }

    /**
     * Unlike the dialog lambdas, date is mutable here: showTime writes the value it receives back
     * into date, which recomposes DateSelector with it.
     */
    val dateTimeContent: @Composable () -> Unit = {
        val context = androidx.compose.ui.platform.LocalContext.current
        var date by remember { mutableStateOf(currentTime()) }
        DateSelector(
            date = date,
            onDateClicked = remember(context) { {} },
            today = remember { {} },
            showTime = { date = it },
        )
    }

    val timeDialogContent: @Composable () -> Unit = {
        val context = androidx.compose.ui.platform.LocalContext.current
        val time by remember {
            // Keeps only the time-of-day part of now in the system default zone, captured once on
            // first composition.
            mutableStateOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time)
        }
        if (LocalShowTimePicker.current) {
            // is24Hour is used as a remember key, so the confirm and dismiss callbacks are
            // recreated when the 24-hour setting changes.
            val is24Hour = LocalTimePicker24Hour.current
            TimeDialog(
                time = time,
                enabled = LocalTimePickerEnabled.current,
                theme = LocalTimePickerTheme.current,
                use24HourFormat = LocalTimePicker24Hour.current,
                onConfirm = remember(context, is24Hour) { {} },
                onDismiss = remember(context, is24Hour) { {} },
                onClose = remember { {} },
            )
        }
    }
}
