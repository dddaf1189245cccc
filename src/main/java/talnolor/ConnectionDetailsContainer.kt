package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.tariff.TariffList
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import kotlin.Unit

/*
 * The parts of the connection details screen (ConnectionDetailsFragment): the container that
 * measures the screen, the list of the connection's sections and the fare overlay of the bottom
 * bar.
 */

/**
 * The frame of the connection details: it fills the screen and gives [content] the height it may
 * take at most (in dp) and the screen's title.
 */
@Composable
fun ConnectionDetailsContainer(content: @Composable (maxHeight: Float, title: String) -> Unit) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        content(maxHeight.value, stringResource(R.string.nxt_connection_details_title))
    }
}

/** The rows that the connection details list: one per section of a connection. */
object ConnectionDetailsItems {

    /** A section of the connection at [index]: its line (if any), its ends and their times. */
    data class Item(
        val index: Int,
        val name: String?,
        val departureLocation: String,
        val departureTime: TimeData,
        val arrivalLocation: String,
        val arrivalTime: TimeData,
    )

    /**
     * The rows of [connection]'s sections, in their order. [isPortrait] tells whether the screen
     * stands upright: there a row gives each end a line of its own.
     */
    class ItemProvider(val connection: Connection, val isPortrait: Boolean) {
        val items: List<Item>
            get() = connection.sections.mapIndexed { index, section ->
                Item(
                    index = index,
                    name = section.name,
                    departureLocation = section.firstStop.location.name,
                    departureTime = section.firstStop.toStopTime(true),
                    arrivalLocation = section.lastStop.location.name,
                    arrivalTime = section.lastStop.toStopTime(false),
                )
            }
    }
}

/**
 * The connection details: [title] over the rows of [itemsProvider], in a column that scrolls and
 * takes at most [maxHeight] dp. A click on a row hands its section's index to [onItemClick].
 * [repository] is the screen's store of shared objects (the connection it was opened with). Above the
 * rows, the on-board service's banner for the details' top slot, for [bannerLocations].
 */
@Composable
fun ConnectionDetailsScreen(
    modifier: Modifier = Modifier,
    title: String,
    maxHeight: Float,
    onItemClick: (Int) -> Unit,
    repository: DataLoader,
    itemsProvider: List<ConnectionDetailsItems.ItemProvider>,
    bannerLocations: List<TrmLocation>,
) {
    ScreenColumn(
        modifier = modifier
            .heightIn(max = maxHeight.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Text(text = title, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary)
        ContentColumn(modifier = Modifier.fillMaxWidth()) {
            BannerInScope(position = TrmBannerPosition.CONNECTION_DETAILS_TOP, items = bannerLocations)
            for (provider in itemsProvider) {
                for (item in provider.items) {
                    CanvasLvl2 {
                        ConnectionDetailsRow(item, provider.isPortrait, onItemClick)
                    }
                }
            }
        }
    }
}

/** One section's row: its line's name, then its departure and its arrival with their times. */
@Composable
private fun ConnectionDetailsRow(item: ConnectionDetailsItems.Item, isPortrait: Boolean, onItemClick: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item.index) }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        item.name?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary)
        }
        if (isPortrait) {
            StopLine(item.departureTime, item.departureLocation)
            StopLine(item.arrivalTime, item.arrivalLocation)
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                StopLine(item.departureTime, item.departureLocation)
                StopLine(item.arrivalTime, item.arrivalLocation)
            }
        }
    }
}

/** A stop's time and name on one line. */
@Composable
private fun StopLine(time: TimeData, location: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = time.mainTimeElement.toAnnotationString(), style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary)
        Text(text = location, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.secondary)
    }
}

/**
 * The bottom bar's content while the details are expanded: the fare overview of [connection], each
 * tariff group of [tariffs] with its description. Shows nothing before both are known.
 */
@Composable
fun ConnectionDetailOverlay(connection: Connection?, tariffs: TariffList?) {
    if (connection == null || tariffs == null) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.nxt_connection_details_fare_header_fare_overview),
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.content.primary,
        )
        for (group in tariffs.tariffGroups) {
            group.name?.let { Text(text = it, style = AppTheme.typography.bodyLarge, color = AppTheme.colors.content.primary) }
            group.desc?.let { Text(text = it, style = AppTheme.typography.bodySmall, color = AppTheme.colors.content.secondary) }
        }
    }
}

/** The click on a section when the caller adds nothing to it. */
class DefaultItemClickHandler : (Int) -> Unit {
    override fun invoke(index: Int) {
        // SectionClickHandler has already opened the section's details; nothing is added.
    }
}

/**
 * A click on the section at an index of [connection]: [fragment]'s view model opens the section's
 * details (its journey or its walk), then [onItemClick] gets the index.
 */
class SectionClickHandler(
    private val onItemClick: (Int) -> Unit,
    private val connection: Connection,
    private val fragment: ConnectionDetailsFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index in connection.sections.indices) {
            fragment.connectionViewModel.onDetailsClicked(index)
        }
        onItemClick(index)
    }
}
