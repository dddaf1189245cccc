/*
 * Renders the journey details screen from a view model's LiveData inside a pull-to-refresh
 * container. JourneyDetails collects the observed state, remembers a refresh callback and the
 * consumed error, and hands everything to PullToRefreshDetails. PullToRefreshDetails chooses one
 * of three layouts: error messages, a server-error placeholder, or the journey title followed by
 * its route. showStops turns each StopSlice into a StationItem. It works out the stop's entry or
 * exit role from the relevance of the neighboring slices, then derives emphasis, timeline dots,
 * colors and an accessibility text from that role and the stop's timing state.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.model.ExternalContent
import de.talnolor.model.Journey
import de.talnolor.utils.PullToRefresh
import de.talnolor.utils.UiText
import de.talnolor.utils.get
import de.talnolor.utils.icon
import de.talnolor.utils.iconVariant
import de.talnolor.utils.toMessageboxSmallConfig

/**
 * Fallback used when no journey data and no error are available; it shows the generic server error
 * section.
 */
@Composable
private fun ContentLvl1Scope.showPlaceholder() {
    CanvasLvl2 {
        CanvasContent {
            ServerErrorSection()
        }
    }
}

@Composable
fun ScreenScope.JourneyDetails(
    modifier: Modifier = Modifier,
    viewModel: AppInfoScreen,
    messageClickHandler: (MessageIconVariant) -> Unit,
    extContentClickHandler: (ExternalContent) -> Unit,
    visible: Boolean,
    flyout: DashboardFlyout? = null
) {
    // Defaults apply until each LiveData emits: not refreshing, zero progress and empty lists,
    // while code, error and title start as null.
    val refreshing by viewModel.loading.observeAsState(false)
    val code by viewModel.code.observeAsState()
    val error by viewModel.error.observeAsState()
    val journey by viewModel.journey.observeAsState(null)
    val slicedJourney by viewModel.slicedJourney.observeAsState(null)
    val progress by viewModel.progress.observeAsState(0f)
    val items by viewModel.items.observeAsState(emptyList())
    val extraItems by viewModel.extraItems.observeAsState(emptyList())
    val title by viewModel.title.observeAsState()

    Column {
        flyout?.Content()

        // Keyed on viewModel, so recompositions reuse the same lambda instance. The trailing Unit
        // makes its type () -> Unit whatever refresh returns.
        val onRefresh = remember(viewModel) { { viewModel.refresh()
        Unit
        } }

        // consume() is called once per error event and its result is remembered, so the error
        // stays shown on later recompositions.
        val consumedError = remember(error) { error?.consume() }
        // Flattens the observed state into plain parameters, so the layout logic below does not
        // read the view model directly.
        PullToRefreshDetails(
            modifier,
            journey,
            slicedJourney,
            consumedError,
            code,
            refreshing,
            progress,
            items,
            extraItems,
            title,
            messageClickHandler,
            extContentClickHandler,
            onRefresh,
            visible
        )
    }
}

/**
 * Error layout: JourneyDetailsError receives onClick, which the caller passes as the refresh
 * callback. The list below it shows the extra items, not the journey's regular items.
 */
@Composable
private fun ContentLvl1Scope.showJourneyMessages(
    code: Int?,
    refreshing: Boolean,
    messages: List<MessageIconVariant>,
    onClick: () -> Unit,
    messageClickHandler: (MessageIconVariant) -> Unit,
    extContentClickHandler: (ExternalContent) -> Unit
) {
    CanvasLvl2 {
        CanvasContent {
            JourneyDetailsError(code, refreshing, onClick)
            MessageList(messages, messageClickHandler, extContentClickHandler)
        }
    }
}

@Composable
private fun ScreenScope.PullToRefreshDetails(
    modifier: Modifier,
    journey: Journey?,
    slicedJourney: SlicedJourney?,
    error: Throwable?,
    code: Int?,
    refreshing: Boolean,
    progress: Float,
    items: List<MessageIconVariant>,
    extraItems: List<MessageIconVariant>,
    title: MessageEntry?,
    messageClickHandler: (MessageIconVariant) -> Unit,
    extContentClickHandler: (ExternalContent) -> Unit,
    onRefresh: () -> Unit,
    visible: Boolean
) {
    // visible is passed both positionally and as showIndicator, so a hidden screen also hides the
    // refresh indicator.
    PullToRefresh(
        modifier,
        refreshing,
        visible,
        showIndicator = visible,
        onRefresh = onRefresh,
        progress = progress
    ) {
        ContentLvl1(0L) {
            // Both values are needed: journey supplies only the name, while slicedJourney supplies
            // the description, icon, stops and color. An error is shown only while data is
            // missing; once both are loaded, a non-null error does not change this layout.
            if (journey == null || slicedJourney == null) {
                if (error != null) {
                    showJourneyMessages(code, refreshing, extraItems, onRefresh, messageClickHandler, extContentClickHandler)
                } else {
                    showPlaceholder()
                }
            } else {
                showTitle(
                    journey.name,
                    slicedJourney.description,
                    slicedJourney.icon,
                    items,
                    title,
                    messageClickHandler,
                    extContentClickHandler
                )
                JourneyDetailsRoute(slicedJourney.stopSlices, slicedJourney.color, messageClickHandler)
            }
        }
    }
}

/**
 * Wraps the stop timeline in a level-2 surface so the route is visually separate from the canvas
 * blocks above it.
 */
@Composable
fun ContentLvl1Scope.JourneyDetailsRoute(
    stopSlices: List<StopSlice>,
    color3: Color3?,
    messageClickHandler: (MessageIconVariant) -> Unit
) {
    SurfaceLvl2 {
        SurfaceContent {
            showStops(
                stopSlices,
                color3,
                messageClickHandler
            )
        }
    }
}

@Composable
private fun ContentLvl1Scope.showTitle(
    title: String,
    description: UiText?,
    icon: IconResource?,
    items: List<MessageIconVariant>,
    infoMessage: MessageEntry?,
    messageClickHandler: (MessageIconVariant) -> Unit,
    extContentClickHandler: (ExternalContent) -> Unit
) {
    CanvasLvl2 {
        CanvasContent {
            JourneyTitle(infoMessage, description, title, icon)
        }
    }
    // The message canvas is added only when at least one item exists, so an empty list leaves no
    // empty card.
    if (items.any()) {
        CanvasLvl2 {
            CanvasContent {
                MessageList(items, messageClickHandler, extContentClickHandler)
            }
        }
    }
}

/**
 * Runs once per slice and decides everything from that slice and its direct neighbors. Example
 * with relevance [false, true, true, false]: index 1 is the entry and index 2 is the exit. A lone
 * relevant stop between non-relevant ones is both. Because getOrNull returns null past either end,
 * a relevant first stop counts as an entry and a relevant last stop as an exit.
 */
@Composable
fun showStops(
    slices: List<StopSlice>,
    color: Color3?,
    messageClickHandler: (MessageIconVariant) -> Unit
) {
    slices.forEachIndexed { index, slice ->
        val context = LocalContext.current
        val relevant = slice.relevant
        // first relevant stop after a non-relevant one, i.e. where the journey is entered
        val isEntry = relevant && slices.getOrNull(index - 1)?.relevant != true
        // last relevant stop before a non-relevant one, i.e. where the journey is left
        val isExit = relevant && slices.getOrNull(index + 1)?.relevant != true
        val state = slice.timing.state
        // Only relevant stops are emphasized, and only when the timing state is CURRENT or
        // APPROACHING; emphasis switches the time style to the emphasized variant.
        val emphasized = relevant && (state == StopState.CURRENT || state == StopState.APPROACHING)

        val stationText = slice.stationText
        val stationStyled = stationText?.styledText?.asAnnotatedString()
        val stationDescription = stationText?.descriptionText?.get()
        val platformText = slice.platformText
        val platformStyled = platformText?.styledText?.asAnnotatedString()
        val platformDescription = platformText?.descriptionText?.get()

        val arrival = slice.arrivalTime?.timeText(
            if (emphasized) TimeTextStyle.BODY3_EMPHASIS else TimeTextStyle.BODY3,
            RealtimeTextStyle.BODY3,
            ScheduledTextStyle.BODY3
        )
        val departure = slice.departureTime?.timeText(
            if (emphasized) TimeTextStyle.BODY3_EMPHASIS else TimeTextStyle.BODY3,
            RealtimeTextStyle.BODY3,
            ScheduledTextStyle.BODY3
        )

        // When there is a single slice, index 0 matches the first branch, so it gets START and
        // never END.
        val position = when (index) {
            0 -> TimelinePosition.START
            slices.size - 1 -> TimelinePosition.END
            else -> TimelinePosition.MIDDLE
        }
        // Non-relevant stops get small dots, a dashed line and no colors. For a relevant entry
        // stop in FUTURE state, the first dot is SMALL with no color. Its second dot is BIG and
        // colored unless the stop is also the exit, and the line is colored. A PASSED relevant
        // stop keeps its dot sizes but loses both the second-dot color and the line color.
        val timeline = TimelineConfig(
            position,
            if (relevant && !isEntry) TimelineDotSize.BIG else TimelineDotSize.SMALL,
            if (relevant && !isExit) TimelineDotSize.BIG else TimelineDotSize.SMALL,
            if (relevant) TimelineLineStyle.Solid.Default else TimelineLineStyle.Dashed.Default,
            if (relevant && !isEntry && (state == StopState.FUTURE || state == StopState.APPROACHING)) color else null,
            if (relevant && !isExit && state != StopState.PASSED) color else null,
            if (relevant && state != StopState.PASSED) color else null
        )

        // accessibility text: stop name, times and texts, extended by the stop's role on the journey
        var accessibility = listOfNotNull(
            slice.name,
            slice.arrivalTime?.contentDescription?.get(),
            slice.departureTime?.contentDescription?.get(),
            stationText?.descriptionText?.get(),
            platformText?.descriptionText?.get()
        ).joinToString(" ")
        // Entry takes precedence, so a stop that is both entry and exit gets only the entry
        // wording.
        if (isEntry) {
            accessibility = stringResource(R.string.nxt_a11y_journey_details_entry_stop, accessibility)
        } else if (isExit) {
            accessibility = stringResource(R.string.nxt_a11y_journey_details_exit_stop_on_MOT, accessibility)
        }
        // Applied after the role wording, so the state text wraps the role-extended string and
        // ends up outermost.
        when (state) {
            StopState.APPROACHING -> accessibility =
                stringResource(R.string.nxt_a11y_journey_details_next_stop_on_MOT, accessibility)
            StopState.CURRENT -> accessibility =
                stringResource(R.string.nxt_a11y_journey_details_current_stop_on_MOT, accessibility)
            else -> {}
        }

        val infoMessage = slice.infoMessage
        val icon = infoMessage?.icon()
        // Called without a safe call, so this extension is invoked even when infoMessage is null.
        val iconVariant = infoMessage.iconVariant()
        val messages = slice.messages.map { it.toMessageboxSmallConfig(context, messageClickHandler) }

        // Non-relevant stops are greyed out, and their station and platform texts are dropped;
        // times, icon and messages are still shown.
        StationItem(
            name = slice.name,
            emphasized = emphasized,
            greyedOut = !relevant,
            icon = icon,
            iconVariant = iconVariant,
            stationText = if (relevant) stationStyled else null,
            stationTextDescription = if (relevant) stationDescription else null,
            platformText = if (relevant) platformStyled else null,
            platformTextDescription = if (relevant) platformDescription else null,
            arrival = arrival,
            departure = departure,
            timeline = timeline,
            messages = messages,
            contentDescription = accessibility
        )
    }
}
