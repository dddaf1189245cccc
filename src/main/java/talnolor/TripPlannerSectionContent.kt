/*
 * Composes the dashboard's trip planner section as two full-width columns. The first holds a
 * greeting heading marked with header semantics. The second holds a connection search fed from the
 * dashboard view model's live data. Busy state, departure name, destination name and search
 * parameters are observed as state, so any change recomposes the search.
 */
package talnolor

import de.talnolor.utils.Text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.talnolor.android.R

@Composable
fun SectionScope.TripPlannerSectionContent(vm: DashboardScreen) {
    Column(Backgrounds.colored(SectionColors.background, Modifier.fillMaxWidth())) {
        val text = stringResources(identifier = R.string.nxt_trip_planner_header_greeting)
        Text(
            text = text,
            style = LocalTheme.current.typography.headings.large.regular,
            modifier = SemanticModifiers.withProperties(Modifier, false, remember { HeaderSemantics.INSTANCE }),
            color = LocalTheme.current.colors.text.primary,
        )
    }
    Column(Backgrounds.colored(SectionColors.background, Modifier.fillMaxWidth())) {
        // isBusy reads as false until its LiveData emits.
        val busyState = LiveDataStates.observeWithInitial(vm.getDashboardViewModel().isBusy, false)
        val origin = LiveDataStates.observe(vm.getDashboardViewModel().departureName)
        val destination = LiveDataStates.observe(vm.getDashboardViewModel().destinationName)
        val searchParams = LiveDataStates.observe(vm.getDashboardViewModel().searchParams)
        // A null name becomes an empty editing value, so the field shows blank until data arrives.
        val departureText = EditingValue(text = origin.value ?: "")
        val isLoading = busyState.value
        val destinationText = EditingValue(text = destination.value ?: "")
        // The click handlers are rebuilt only when vm or the observed searchParams state object
        // changes.
        val onDepartureClick = remember(vm, searchParams) { DepartureClickAction(vm, searchParams) }
        val onDestinationClick = remember(vm, searchParams) { DestinationClickAction(vm, searchParams) }
        ConnectionSearch(
            departureText = departureText,
            isLoading = isLoading,
            destinationText = destinationText,
            onDepartureClick = onDepartureClick,
            onDestinationClick = onDestinationClick,
        )
    }
}
