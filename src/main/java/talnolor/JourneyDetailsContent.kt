/*
 * Composes the journey details screen in order. First comes a title built from the tariff's
 * destination, formatted direction and product icon. Then follow a banner, the slices placeholder,
 * an error message and the stop sections.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import de.talnolor.model.Journey
import de.talnolor.model.LegItem
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.utils.asProductMapDrawableResId
import de.talnolor.utils.formatJourneyDirection

@Composable
fun GroupLvl2Scope.JourneyDetailsContent(
    connection: JourneyTariff?,
    journey: Journey?,
    error: Throwable?,
    count: Int?,
    loading: Boolean,
    sections: List<MapDotUi>,
    onRetry: () -> Unit,
    onSelect: (MapDotUi) -> Unit,
    onLegSelect: (LegItem) -> Unit,
    stops: List<MapDotUi>,
    listState: JourneyListState
) {
    val context = LocalContext.current

    // header
    connection?.let {
        // The direction stays null until the journey has loaded, while the title can already show
        // from the connection.
        val direction = if (journey != null) formatJourneyDirection(journey) else null
        val icon = IconResolver.resolve(it.product.asProductMapDrawableResId(context))

        showTitle(it.destination, direction, icon, stops, listState, onSelect, onLegSelect)
    }

    // banner
    BannerWithHeight(
        trmBannerPosition = TrmBannerPosition.JOURNEY_DETAILS_TOP,
        locations = journeyTrmLocations(journey)
    )

    // slices
    AnimatedVisibility(connection?.slices?.isNotEmpty() == true && error == null) { showPlaceholder(connection, onSelect) }

    // error state
    AnimatedVisibility(error != null) { showJourneyMessages() }

    // sections
    showStops(count, loading, sections, onRetry, onSelect, onLegSelect)
}
