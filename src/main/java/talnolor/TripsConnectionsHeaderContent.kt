/*
 * Draws a light grey header for the trips section, showing the connections-for-the-day headline
 * with the selected date. The date is read as Compose state from the overview view model, so the
 * header recomposes whenever the selection changes. When no date is selected, the grey block is
 * drawn with no text inside.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.DateTimeFormatter

/**
 * A header showing the connections-of-the-day headline for the selected date.
 */
@Composable
internal fun SectionScope.TripsConnectionsHeaderContent(viewModel: CommuterOverviewScreen) {
    // collectAsState subscribes during composition and supplies the current value on the first
    // frame.
    val dataState = viewModel.getOverviewViewModel().getSelectedDate().collectAsState()
    val selectedDate = dataState.value
    Column(
        modifier = Modifier.background(color = backgroundLightGrey)
    ) {
        // the selected date may be null
        if (selectedDate != null) {
            // The date string is built with the current composition Context, so it follows that
            // context's locale and configuration.
            HeaderText(
                text = stringResource(
                    R.string.nxt_my_trips_headline_connections_for_the_day,
                    DateTimeFormatter.getDateString(selectedDate.date, LocalContext.current, null, false, true)
                )
            )
        }
    }
}
