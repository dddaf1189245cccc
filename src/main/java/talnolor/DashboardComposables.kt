package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.model.Journey
import de.talnolor.shortcuts.ShortcutCandidate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDateTime
import kotlin.Unit

/**
 * The scope that a dashboard section draws in: the column of the hero or of the sections below
 * it; the hero's banner slot draws on its canvas level.
 */
class DashboardSectionScope(columnScope: ColumnScope) : ColumnScope by columnScope, CanvasHostScope

/**
 * Draws the accent colour behind the top [height] of the element, the area that the hero takes.
 */
fun Modifier.heroBackground(height: Dp): Modifier = composed {
    val color = AppTheme.colors.accent.content
    drawBehind {
        drawRect(color, size = Size(size.width, height.toPx().coerceAtMost(size.height)))
    }
}

/**
 * The top of the dashboard: its [title] over the hero's sections, drawn on the hero background.
 */
@Composable
fun HeroContent(
    title: String?,
    modifier: Modifier = Modifier,
    content: @Composable (DashboardSectionScope) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        if (title != null) {
            // The title stands on the accent colour, so it takes the background's colour.
            Text(
                text = title,
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.background.primary,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
        content(DashboardSectionScope(this))
    }
}

/**
 * The dashboard's sections below the hero, one under the other.
 */
@Composable
fun SectionContent(
    modifier: Modifier = Modifier,
    content: @Composable (DashboardSectionScope) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        content(DashboardSectionScope(this))
    }
}

/**
 * The stored shortcuts, each under the label of the place it leads to; a click opens it as the
 * launcher's shortcut would. Shortcuts whose request can't be read are left out.
 */
@Composable
fun ShortcutsList(scope: DashboardSectionScope, shortcuts: StateFlow<List<ShortcutCandidate>>) {
    val context = LocalContext.current
    val candidates by shortcuts.collectAsState()
    with(scope) {
        candidates.forEach { candidate ->
            val label = candidate.type.label(candidate) ?: return@forEach
            Text(
                text = label,
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.content.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        candidate.type.createIntent(context, candidate)?.let { context.startActivity(it) }
                    }
                    .padding(vertical = 12.dp),
            )
        }
    }
}

/**
 * The stations near the user. While there are none, [status] tells why, with the action for it
 * ([onStatusAction]: ask for the position, retry). A station opens through [onStationClick]; the
 * station search through [onSearch] (no initial text, not submitted).
 *
 * [onTitleClick] runs on a click on the section's title, [onShowMore] on the "more" entry under
 * the stations; [onJourneyClick] opens a journey's details.
 */
@Composable
fun NearbyList(
    scope: DashboardSectionScope,
    status: StatusFlowState?,
    stations: List<StationNearbyWrapper>,
    onTitleClick: () -> Unit,
    onSearch: (String?, Boolean, LocalDateTime?) -> Unit,
    onStatusAction: (StatusFlowState) -> Unit,
    onStationClick: (StationNearbyWrapper) -> Unit,
    onShowMore: () -> Unit,
    onJourneyClick: (Journey) -> Unit,
) {
    with(scope) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.haf_nearby_stations),
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.content.primary,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onTitleClick)
                    .padding(vertical = 12.dp),
            )
            TextButton(onClick = { onSearch(null, false, null) }) {
                Text(stringResource(R.string.nxt_dashboard_search_station))
            }
        }
        if (status != null) {
            Text(
                text = stringResource(status.textRes()),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.content.secondary,
            )
            status.actionRes()?.let { action ->
                TextButton(onClick = { onStatusAction(status) }) {
                    Text(stringResource(action))
                }
            }
        }
        stations.forEach { station ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onStationClick(station) }
                    .padding(vertical = 12.dp),
            ) {
                Text(
                    text = station.title,
                    style = AppTheme.typography.bodyLarge,
                    color = AppTheme.colors.content.primary,
                    modifier = Modifier.weight(1f),
                )
                val distance = station.distance
                if (distance is Distance.Meters) {
                    Text(
                        text = stringResource(R.string.haf_nearby_distance_meters, distance.meters),
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.content.secondary,
                    )
                }
            }
        }
        if (stations.isNotEmpty()) {
            TextButton(onClick = onShowMore) {
                Text(stringResource(R.string.nxt_dashboard_show_more))
            }
        }
    }
}

/** The text that tells why the nearby list is empty. */
private fun StatusFlowState.textRes(): Int = when (this) {
    StatusFlowState.NO_CURRENT_POSITION -> R.string.nxt_dashboard_text_no_current_position
    StatusFlowState.LOADING -> R.string.nxt_dashboard_text_fetching_nearby_stations
    StatusFlowState.REQUEST_ERROR -> R.string.nxt_dashboard_text_departures_nearby_not_loaded
    StatusFlowState.NO_DATA -> R.string.nxt_dashboard_text_no_departures_nearby
}

/** The label of the status's action, null for a status that the user can't act on. */
private fun StatusFlowState.actionRes(): Int? = when (this) {
    StatusFlowState.NO_CURRENT_POSITION -> R.string.nxt_dashboard_allow_position
    StatusFlowState.REQUEST_ERROR -> R.string.nxt_dashboard_retry
    else -> null
}
