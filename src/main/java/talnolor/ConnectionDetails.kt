/*
 * Builds one card describing a single connection leg, stacked top to bottom: a coloured header
 * band for the line, an optional icon overlay, and a station section. That section holds departure
 * time, location and remarks, then the duration and journey modules, the notice box and the
 * arrival details. Stopover messages, an optional arrival text and general connection information
 * follow. All data arrives through parameters, and the only state is remembered filters and
 * padding. Every message tap goes to the one onMessageClicked callback, and the details button
 * goes to onDetailsButtonClicked.
 */
package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.talnolor.utils.UiText

@Composable
fun BoxScope.ConnectionDetails(
    startIcon: de.talnolor.model.Icon, styledLine: de.talnolor.model.StyledLine,
    departureLocation: String, departureTime: TimeData,
    departureLocationDelegate: AbstractDelegate?, departureLocationMessages: List<Location.RemarkMessage>,
    arrivalLocation: String, arrivalTime: TimeData,
    arrivalLocationDelegate: AbstractDelegate?, arrivalLocationMessages: List<Location.RemarkMessage>,

    journeyIconInfo: JourneyIconInfo?,
    duration: UiText?,
    departure: UiText?,
    arrival: UiText?,
    slicedJourney: SlicedJourney?,

    notice: ResolvableText?,
    stopMessages: ArrayList<Location.RemarkMessage>?,
    headerMessages: List<Location.RemarkMessage>,
    footerMessages: List<Location.RemarkMessage>,

    onMessageClicked: (Location.RemarkMessage) -> Unit,
    onDetailsButtonClicked: () -> Unit
) {
    SurfaceCard {
        Column {
            // The background uses the theme's small shape with both bottom corners set to zero, so
            // the band is rounded only along its top edge and meets the section below flush; it
            // fills the card width with 16dp horizontal and 8dp vertical padding.
            StyledLine(modifier = Modifier.background(
                styledLine.secondaryColor, shape = MaterialTheme.shapes.small.copy(
                    bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize
                )
            )
                .padding(vertical = 8.dp, horizontal = 16.dp)
                .fillMaxWidth(),
                styledLine = styledLine,
                smallSize = true,
                ellipsizeText = TextOverflow.Ellipsis,
                lineComparator = initialLocalLineComparator()
            )
            // The overlay icon is drawn only for a non-default start icon; offset moves where it
            // is drawn, 24dp right and 68dp down, without changing the space it takes in the
            // Column, so it can overlap neighbouring content on a 32dp circle in the background
            // colour.
            if (startIcon != MiscIcon.DEFAULT) {
                Icon(
                    startIcon,
                    modifier = Modifier.offset(x = 24.dp, y = 68.dp).circleBackground(
                        MaterialTheme.colorScheme.background,
                        diameter = 32.dp
                    ).requiredSize(24.dp)
                )
            }
            // The items below take their icon styles from this fixed default view data, whichever
            // view data the composition provides.
            val drawableResources = JourneyViewDefaultData.JOURNEY_VIEW_DEFAULT_2.drawableResources
            Section(
                modifier = Modifier.padding(top = 32.dp),
                title = R.string.haf_station.textResource,
            ) {
                // The departure time shows its delay in the caption and hides the load-info label;
                // the arrival entry further down uses the same settings.
                EntryChangedTimeItem(
                    timeInt = departureTime,
                    isDeparture = true,
                    lineNumberTextStyle = MaterialTheme.typography.titleMedium,
                    fontColor = MaterialTheme.colorScheme.onSurface,
                    showDelayInCaption = true,
                    showLoadinfoLabel = false,
                    drawableResources = JourneyViewDefaultData.JOURNEY_VIEW_DEFAULT_2.drawableResources
                )
                EntryAnnouncementItem(
                    modifier = Modifier,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = SURFACE_EXTRA_DESCRIPTION_COLOR),
                    imageStyle = drawableResources.alternativeIconStyle,
                    styledLine = styledLine,
                    predefinedActions = emptyList(),
                    messageFilter = remember { LineFilter.EMPTY }
                )
                EntryLocationItem(
                    modifier = Modifier.padding(top = 8.dp),
                    nameAsId = departureLocationDelegate?.message,
                    platformTextStyle = SURFACE_EXTRA_DESCRIPTION,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = SURFACE_EXTRA_DESCRIPTION_COLOR),
                    imageStyle = drawableResources.alternativeIconStyle,
                    onSurfaceColor = MaterialTheme.colorScheme.onSurface,
                    name = departureLocation,
                    platformNameText = departureLocationDelegate?.message,
                    imageId = startIcon,
                    isClickable = startIcon != MiscIcon.DEFAULT || departureLocationMessages.isNotEmpty(),
                    predefinedActions = emptyList(),
                    messageFilter = remember { LineFilter.EMPTY }
                )
                EntryRemarksItem(
                    modifier = Modifier,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = SURFACE_EXTRA_DESCRIPTION_COLOR),
                    imageStyle = drawableResources.remarkIconStyle,
                    onMessageClicked = onMessageClicked,
                    maxAmount = 2,
                    messages = departureLocationMessages
                )
                Divider(
                    modifier = Modifier.padding(
                        start = 56.dp,
                        top = 8.dp,
                        bottom = 8.dp,
                        end = 16.dp
                    ),
                    thickness = 0.5.dp
                )
                // Identity comparison: true only when the composition local provides this exact
                // default instance, not an equal copy.
                val isTransportView = JourneyViewDefaultData.JOURNEY_VIEW_DEFAULT_2 === LocalJourneyViewData.current
                // Keyed on the flag, so the padding is rebuilt only when it flips: an 8dp start
                // inset for the default view, 16dp otherwise.
                val paddingValues = remember(isTransportView) {
                    if (isTransportView) PaddingValues(start = 8.dp)
                    else PaddingValues(start = 16.dp)
                }
                // A null duration emits nothing; otherwise the text is drawn at 60% opacity of
                // onSurface, justified in the default view and start-aligned elsewhere.
                if (duration != null) {
                    Text(text = duration.getResolvedContent(LocalContext.current),
                        modifier = Modifier.padding(paddingValues),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            textAlign = if (isTransportView) TextAlign.Justify else TextAlign.Start
                        )
                    )
                }
                JourneyModulesViewer(
                    modifier = Modifier,
                    section = slicedJourney,
                    showFirstLegGuidingIcon = false,
                    showLegGuidingIcons = false,
                    fixAlignment = true,
                    startItem = { module ->
                        if (module !is ChangeWalkModule) {
                            LineIndicator(
                                uiStyle = module,
                                idx = 0,
                                size = LineIndicator.Size.Large,
                                contentColor = LocalContentColor.current,
                                styledLine = styledLine
                            )
                        }
                    },
                    isPinned = BooleanValue.False,
                    onTogglePinned = {},
                    predefinedActions = emptyList(),
                    draggingModifier = remember { Modifier }
                )
                // The notice box is told there are no intervals and receives the footer messages.
                JourneyNoticeBox(
                    modifier = Modifier.padding(top = 4.dp),
                    hasIntervals = false,
                    notice = notice,
                    footerMessages = footerMessages,
                    onMessageClicked = onMessageClicked
                )
                // Mirrors the departure entry, but checks the clickable rule against the arrival
                // remarks.
                EntryLocationItem(
                    modifier = Modifier,
                    nameAsId = arrivalLocationDelegate?.message,
                    platformTextStyle = SURFACE_EXTRA_DESCRIPTION,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = SURFACE_EXTRA_DESCRIPTION_COLOR),
                    imageStyle = drawableResources.alternativeIconStyle,
                    onSurfaceColor = MaterialTheme.colorScheme.onSurface,
                    name = arrivalLocation,
                    platformNameText = arrivalLocationDelegate?.message,
                    imageId = startIcon,
                    isClickable = startIcon != MiscIcon.DEFAULT || arrivalLocationMessages.isNotEmpty(),
                    predefinedActions = emptyList(),
                    messageFilter = remember { LineFilter.EMPTY }
                )
                EntryChangedTimeItem(
                    timeInt = arrivalTime,
                    isDeparture = false,
                    lineNumberTextStyle = MaterialTheme.typography.titleMedium,
                    fontColor = MaterialTheme.colorScheme.onSurface,
                    showDelayInCaption = true,
                    showLoadinfoLabel = false,
                    drawableResources = JourneyViewDefaultData.JOURNEY_VIEW_DEFAULT_2.drawableResources
                )
                EntryAnnouncementItem(
                    modifier = Modifier,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = SURFACE_EXTRA_DESCRIPTION_COLOR),
                    imageStyle = drawableResources.alternativeIconStyle,
                    styledLine = styledLine,
                    predefinedActions = emptyList(),
                    messageFilter = remember { LineFilter.EMPTY }
                )
            }

            // A null stopMessages becomes an empty list through orEmpty, and toggle events are
            // dropped.
            ConnectionStopoverMessages(
                modifier = Modifier.padding(start = 40.dp),
                stopMessages = stopMessages.orEmpty(),
                onMessageSelected = onMessageClicked,
                onToggle = {}
            )
            // The arrival text appears only when provided; it is resolved against the current
            // Context, with 24dp padding at the top and sides and 8dp below.
            if (arrival != null) {
                Text(
                    text = arrival.getResolvedContent(LocalContext.current),
                    modifier = Modifier.padding(top = 24.dp, bottom = 8.dp, start = 24.dp, end = 24.dp)
                )
            }
            // Header messages are placed last, together with the details button handler.
            ConnectionInformation(
                headerMessages = headerMessages,
                onMessageClicked = onMessageClicked,
                onDetailsButtonClicked = onDetailsButtonClicked
            )
        }
    }
}
