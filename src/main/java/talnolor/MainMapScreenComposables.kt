package talnolor

import kotlin.Unit

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.get
import haf.MapFilterViewModel

/**
 * A button of a search bar: where it stands ([position], one of [POSITION_LEADING],
 * [POSITION_TRAILING], [POSITION_ACTION]), what a click does, its icon and its description.
 */
data class SearchBarButton(
    val position: Int,
    val onClick: () -> Unit,
    val icon: Painter,
    val contentDescription: String,
) {
    companion object {
        const val POSITION_LEADING = 0
        const val POSITION_TRAILING = 1
        const val POSITION_ACTION = 2
    }
}

/**
 * The compact search bar of the map screen in landscape, beside the station panel: it names the
 * shown station, carries [button] and closes the panel with [onClose].
 */
class LandscapeSearchBar(
    private val isExpanded: Boolean,
    private val button: SearchBarButton,
    private val viewModel: StationViewModel,
    private val onClose: () -> Unit,
) {
    @Composable
    fun toSearchBarConfig(): SearchBarConfig {
        val stationName by viewModel.locationName.collectAsState(null)
        val config = SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stationName,
            isExpanded = isExpanded,
            trailingIcon = androidx.compose.ui.res.painterResource(R.drawable.nxt_cross_circle),
            trailingIconDescription = stringResource(R.string.nxt_a11y_button_back),
            onTrailingIconClick = onClose,
        )
        return when (button.position) {
            SearchBarButton.POSITION_LEADING -> config.copy(
                leadingIcon = button.icon,
                leadingIconDescription = button.contentDescription,
                onLeadingIconClick = button.onClick,
            )
            SearchBarButton.POSITION_TRAILING -> config.copy(
                trailingIcon = button.icon,
                trailingIconDescription = button.contentDescription,
                onTrailingIconClick = button.onClick,
            )
            else -> config.copy(
                actionIcon = button.icon,
                actionIconDescription = button.contentDescription,
                onActionIconClick = button.onClick,
            )
        }
    }
}

/**
 * The buttons the navigation bar carries while a station is shown on the map: the details of
 * the selected location, and, in landscape while it is zoomed to, the expanded map.
 */
@Composable
fun MapControlButtons(
    zoomLevel: Float?,
    context: Context,
    viewModel: StationViewModel,
    destinationSelected: Boolean,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (destinationSelected) {
            OutlinedButton(onClick = { viewModel.requestStationDetails() }) {
                Text(stringResource(R.string.haf_title_station_info))
            }
        }
        if (zoomLevel != null && AppUtils.isLandscape(context)) {
            OutlinedButton(onClick = { viewModel.setMapExpanded(true) }) {
                Text(stringResource(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand))
            }
        }
    }
}

/**
 * The station panel of the map screen in landscape: the shown station's name and distance, and
 * the way to its departures. It keeps clear of the bars by [paddingValues] and [topPadding].
 */
@Composable
fun StationSearch(
    paddingValues: PaddingValues,
    stationViewModel: StationViewModel,
    filterViewModel: MapFilterViewModel,
    topPadding: Dp,
) {
    val stationName by stationViewModel.locationName.collectAsState(null)
    val distance by stationViewModel.distanceText.collectAsState(null)
    val searchText by filterViewModel.searchFieldText.collectAsState("")
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(360.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(top = topPadding, bottom = paddingValues.calculateBottomPadding())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stationName ?: searchText,
            style = MaterialTheme.typography.titleLarge,
        )
        distance?.let {
            Text(text = it.get(), style = MaterialTheme.typography.bodyMedium)
        }
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { stationViewModel.requestStationDetails() },
        ) {
            Text(stringResource(R.string.haf_title_station_info))
        }
    }
}
