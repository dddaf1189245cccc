package talnolor

import kotlin.Unit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.utils.get
import java.time.DayOfWeek
import java.time.format.TextStyle
import kotlinx.datetime.LocalTime

/** The status a commuter trip shows before its view model has produced one. */
val EmptyTripStatus: ResolvableText = ResolvableText.FromString("")

/** The states of a screen's main action button. */
enum class ActionButtonState {
    DEFAULT,
    DISABLED,
    LOADING,
}

/**
 * The save button of a screen's bottom bar: it calls [onClick] in the [ActionButtonState.DEFAULT]
 * state, is disabled otherwise, and shows a progress indicator while [ActionButtonState.LOADING].
 */
@Composable
fun SaveButton(state: ActionButtonState, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = state == ActionButtonState.DEFAULT,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        if (state == ActionButtonState.LOADING) {
            CircularProgressIndicator()
        } else {
            Text(text = stringResource(R.string.nxt_commuter_trip_button_save))
        }
    }
}

/**
 * The head of the commuter trip setup: the route from [origin] to [destination], the selected
 * [weekDays] by their short names, and the trip's [tripStatus].
 */
@Composable
fun CanvasHostScope.CommuterTripOverview(
    origin: State<Location?>,
    destination: State<Location?>,
    weekDays: State<BooleanArray?>,
    tripStatus: State<ResolvableText>,
) {
    val locale = LocalContext.current.resources.configuration.locales[0]
    CanvasLvl2 {
        CanvasColumn {
            Text(text = "${origin.value?.name.orEmpty()} – ${destination.value?.name.orEmpty()}")
            val days = weekDays.value
            if (days != null && days.any { it }) {
                Text(
                    text = days.indices.filter { days[it] }
                        .joinToString(", ") { DayOfWeek.of(it + 1).getDisplayName(TextStyle.SHORT, locale) },
                )
            }
            val status = tripStatus.value.get()
            if (status.isNotEmpty()) {
                Text(text = status)
            }
        }
    }
}

/**
 * The connections of the trip's route as a drop-down section: unfolded ([expanded]), one row with
 * a checkbox per connection, checked while it is in [selectedConnections]; a click on a row hands
 * its connection to [onToggle].
 */
@Composable
fun SectionScope.CommuterConnectionList(
    expanded: MutableState<Boolean>,
    selectedConnections: State<Set<Connection>?>,
    connections: List<Connection>,
    onToggle: (Connection) -> Unit,
) {
    DropDownSection(
        stringResource(R.string.nxt_commuter_trip_drop_down_headline_connections),
        stringResource(R.string.nxt_commuter_trip_text_connections_text),
        null,
        expanded.value,
        { expanded.value = !expanded.value },
    ) {
        val context = LocalContext.current
        connections.forEach { connection ->
            val departure = connection.getDepartureLocation().departureTime?.time
            val arrival = connection.getArrivalLocation().arrivalTime?.time
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onToggle(connection) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = selectedConnections.value?.contains(connection) == true,
                    onCheckedChange = { onToggle(connection) },
                )
                Text(
                    text = listOfNotNull(departure, arrival)
                        .joinToString(" – ") { TimeFormatUtils.createTimeText(it).get(context) },
                )
            }
        }
    }
}

/**
 * A list item from [item] that unfolds: its description shows only while [expanded]; a click on
 * the item folds or unfolds it.
 */
@Composable
fun SectionScope.ExpandableListItem(expanded: MutableState<Boolean>, item: ListItemInteractConfig) {
    Column {
        ListItemInteract(
            item.copy(
                description = if (expanded.value) item.description else null,
                onClick = { expanded.value = !expanded.value },
            ),
        )
    }
}

/**
 * A dialog with a time picker that opens on [time]: each turn of the picker is handed to
 * [onTimeChanged], the confirmed time to [onTimeSelected]; both buttons and a dismissal close it
 * through [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommuterTimePicker(
    time: LocalTime,
    is24Hour: Boolean,
    onTimeSelected: (LocalTime) -> Unit,
    onTimeChanged: (LocalTime) -> Unit,
    onDismiss: () -> Unit,
) {
    val state = rememberTimePickerState(time.hour, time.minute, is24Hour)
    LaunchedEffect(state.hour, state.minute) {
        onTimeChanged(LocalTime(state.hour, state.minute))
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onTimeSelected(LocalTime(state.hour, state.minute))
                onDismiss()
            }) { Text(text = stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) }
        },
        text = { TimePicker(state = state) },
    )
}
