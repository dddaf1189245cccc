/*
 * Draws the live navigation over a box in two composables: a header that starts the navigation on
 * a connection and shows its destination, arrival and two actions, and an overlay that lists the
 * instructions still to come with the navigation's message. Both reach the navigation through the
 * facade from LiveNavigationState. The overlay also reads the NavigationController straight from
 * Koin's global context. The header shows its unknown texts until the trip flow first emits.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.siemens.live.navigation.ui.nxt.R
import org.koin.core.context.GlobalContext

/**
 * The live navigation's header for the connection [tripContext] names: showing it starts the
 * navigation on that connection; it tells the destination and the estimated arrival and offers the
 * trip's details and the end.
 */
@Composable
fun NavigationBackground(
    scope: BoxScope,
    tripContext: TripContext,
    onHeaderAction: (LiveNavigation.HeaderAction) -> kotlin.Unit,
    modifier: Modifier,
) {
    val navigation = LiveNavigationState.requireFacade().navigation
    // Keyed on tripContext, so the navigation is started again only when the context changes, not
    // on each recomposition; start returns at once when that trip already runs, and its result is
    // ignored here.
    LaunchedEffect(tripContext) { navigation.start(tripContext) }
    // Starts as null, so the header shows the unknown destination and arrival texts until the
    // navigated trip emits.
    val banner by navigation.bannerInfo().collectAsState(null)
    with(scope) {
        Column(modifier.align(Alignment.TopStart).padding(16.dp)) {
            val destination = banner?.destination
            Text(
                if (destination != null) stringResource(R.string.title_destination_to, destination.formatName())
                else stringResource(R.string.title_destination_unknown)
            )
            val arrival = banner?.estimatedTimeOfArrival
            Text(
                if (arrival != null) stringResource(R.string.arrival_at, arrival.formattedTime)
                else stringResource(R.string.subtitle_arrival_unknown)
            )
            Row {
                TextButton(onClick = { onHeaderAction(LiveNavigation.HeaderAction.ShowDetails) }) {
                    Text(stringResource(R.string.action_show_trip_details))
                }
                TextButton(onClick = { onHeaderAction(LiveNavigation.HeaderAction.Close) }) {
                    Text(stringResource(R.string.action_go_back))
                }
            }
        }
    }
}

/**
 * The live navigation's instructions from the current one on, the current one with the distance
 * left to its end, and the navigation's message to the user.
 */
@Composable
fun LiveNavigationOverlay(scope: BoxScope, modifier: Modifier) {
    // Koin must be started before this composes, since the global context is read directly.
    val controller = GlobalContext.get().get<NavigationController>()
    val instructions by controller.instructions().collectAsState()
    val message by LiveNavigationState.requireFacade().navigation.message.collectAsState()
    with(scope) {
        Column(modifier.align(Alignment.TopStart).padding(16.dp)) {
            message?.let {
                Text(it.title.resolveCompose())
                Text(it.text.resolveCompose())
            }
            // Dropping the PREVIOUS instructions leaves the current one followed by those still
            // ahead.
            instructions.filter { it.timeline != Timeline.PREVIOUS }.forEach { instruction ->
                val destination = when (instruction) {
                    is Instruction.IndividualTransport -> instruction.destination
                    is Instruction.PublicTransport -> instruction.destination
                    else -> null
                }
                // Only individual transport carries a remaining distance, so a public transport
                // line shows just its destination. An instruction with neither part gives an empty
                // text.
                val remaining = (instruction as? Instruction.IndividualTransport)?.remainingDistanceInMeter
                Text(
                    listOfNotNull(
                        destination?.let { stringResource(R.string.title_destination_to, it.formatName()) },
                        remaining?.let { "$it ${stringResource(com.siemens.live.navigation.core.R.string.abbreviation_meter)}" },
                    ).joinToString(" · ")
                )
            }
        }
    }
}
