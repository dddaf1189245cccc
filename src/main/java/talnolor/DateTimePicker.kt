/*
 * Seeds its pickers from the view model once, then keeps the direction in local state and mirrors
 * every change into the view model at once. The chosen date and time reach the view model only
 * through OK. The date picker's UTC-millis day is turned back into a calendar date there. The
 * range and the two flags decide which days and buttons are shown.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.text.format.DateFormat
import de.talnolor.android.R
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * Picks a date and a time for a request, and departure or arrival when the view model offers the
 * choice. The day is chosen within the view model's date range; OK hands the chosen date, time and
 * direction on, and "now" (offered while [TravelDateViewModel.uiState] is true) hands on the
 * current time with the chosen direction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePicker(
    viewModel: TravelDateViewModel,
    onDateTimeSelected: (LocalDateTime, Boolean?) -> kotlin.Unit,
) {
    // Keyed on the view model, so later changes to selectedDateTime do not reset the pickers. With
    // nothing selected, the pickers start at now.
    val initial = remember(viewModel) { viewModel.selectedDateTime.value ?: DateTimeUtils.nowAsSystemDateTime() }
    // Read as a plain value on each composition, not observed; null leaves every day selectable.
    val range = viewModel.dateRange.value
    // Until the observed value arrives, the default true shows the direction chips.
    val showArrDep by viewModel.showArrDep.observeAsState(true)
    // The same default shows the "now" button before the first value arrives.
    val nowOffered by viewModel.uiState.observeAsState(true)
    // Falls back to departure when the view model holds no direction yet.
    var departure by remember(viewModel) { mutableStateOf(viewModel.isDeparture.value ?: true) }

    // The date picker counts days in milliseconds at midnight UTC, as the date range does.
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = initial.date.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds(),
        selectableDates = remember(range) {
            object : SelectableDates {
                /**
                 * A day counts as selectable when its midnight-UTC millis lie within the range.
                 */
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    range == null || utcTimeMillis in range
            }
        }
    )
    // Follows the device's 12/24-hour setting, so the clock matches the system time format.
    val timeState = rememberTimePickerState(
        initialHour = initial.hour,
        initialMinute = initial.minute,
        is24Hour = DateFormat.is24HourFormat(LocalContext.current)
    )

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        if (showArrDep != false) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Sets both the local state, which redraws the chips, and the view model, which
                // keeps the choice after the picker closes.
                FilterChip(
                    selected = departure,
                    onClick = {
                        departure = true
                        viewModel.isDeparture.value = true
                    },
                    label = { Text(stringResource(R.string.haf_departure)) }
                )
                FilterChip(
                    selected = !departure,
                    onClick = {
                        departure = false
                        viewModel.isDeparture.value = false
                    },
                    label = { Text(stringResource(R.string.haf_arrival)) }
                )
            }
        }
        // Without the mode toggle, the date can only be picked from the calendar, not typed.
        DatePicker(state = dateState, showModeToggle = false)
        TimePicker(state = timeState)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            if (nowOffered != false) {
                // "Now" passes the current time on without storing it in selectedDateTime, so the
                // next opening starts from the last OK'd choice.
                TextButton(onClick = {
                    onDateTimeSelected(DateTimeUtils.nowAsSystemDateTime(), departure)
                }) {
                    Text(stringResource(R.string.haf_date_now))
                }
            }
            // Converting the millis in UTC gives back the same calendar day that was encoded at
            // midnight UTC. With no selection, the initial date is used; seconds are always zero.
            // The result is stored before the callback runs.
            Button(onClick = {
                val date = dateState.selectedDateMillis
                    ?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date }
                    ?: initial.date
                val chosen = LocalDateTime(date, LocalTime(timeState.hour, timeState.minute))
                viewModel.selectedDateTime.value = chosen
                onDateTimeSelected(chosen, departure)
            }) {
                Text(stringResource(R.string.haf_ok))
            }
        }
    }
}
