/*
 * Renders the connection details screen inside a box padded at the bottom, choosing one of three
 * layouts: landscape with the map dashboard while the map is collapsed, landscape details content
 * with a back button once the map is expanded, or portrait details content. Which layout applies
 * is decided on each composition from the orientation and the observed mapExpanded flag. In every
 * layout it then builds a location list from geo points, taken from the held state or else from
 * the connection, adds the connection's departure and arrival, and hands that list to the bottom
 * banner.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.handleMessageClick
import de.talnolor.utils.isLandscape

/**
 * Built with the padding config, the ConnectionDetailsFragment, the connection to show and a state
 * whose non-null value replaces the connection as the source of geo points; invoking it composes
 * everything into the given scope.
 */
internal class ConnectionDetailsContent3(
    private val contentPadding: DashboardConfig,
    private val viewModel: ConnectionDetailsFragment,
    private val connection: Connection,
    private val geoPoints: MutableState<Connection?>
) {
    @Composable
    operator fun invoke(scope: ContentScope) {
        val fragment = viewModel
        val paddingValues = contentPadding
        Box(modifier = Modifier.padding(bottom = paddingValues.bottom)) {
            // false is passed as the initial value, so until the view model supplies a value the
            // map counts as collapsed and landscape shows the dashboard.
            val mapExpanded = observeWithInitial(fragment.viewModel.mapExpanded, false)
            // Used only to resolve start and end padding, which swap sides in a right-to-left
            // layout.
            val layoutDirection = LocalDirection.current
            // The dashboard is shown in landscape unless the map is expanded
            val showDashboard = isLandscape() && !mapExpanded.value
            if (showDashboard) {
                fragment.provideTalnolorViewNavigation().let { navigation ->
                    val colors = LocalAppTheme.current.colors
                    // Only horizontal padding is applied here because the enclosing Box already
                    // applies the bottom padding.
                    val detailsModifier = Modifier
                        .background(colors.background.base, DefaultRectShape)
                        .elevated()
                        .padding(
                            start = paddingValues.calculateStartPadding(layoutDirection),
                            end = paddingValues.calculateEndPadding(layoutDirection)
                        )
                    val detailsViewModel = fragment.viewModel
                    val onMessageClick = fragment::handleMessageClick
                    val onNavigate = { navigation.goBack() }
                    val mapIcon = drawablePainter(R.drawable.nxt_map)
                    val expandDescription =
                        stringRes(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand)
                    val onMapExpand = { fragment.onMapExpandClick() }
                    val expandButton = MapExpandButton(onMapExpand, mapIcon, expandDescription)
                    val dashboardConfig =
                        MapDashboardConfig(false, onNavigate, expandButton, fragment.viewModel, navigation)
                    // Section clicks forward both the connection and the clicked section to the
                    // fragment.
                    scope.showConnectionDetails(
                        detailsModifier,
                        detailsViewModel,
                        true,
                        dashboardConfig,
                        onMessageClick,
                        { fragment.onSectionClick(connection, it) }
                    )
                }
            } else if (isLandscape()) {
                fragment.showDetailsContent(
                    paddingValues.top,
                    landscape = "landscape",
                    connection,
                    null
                )
                // Only the expanded-map landscape layout gets a back button; it delegates to the
                // fragment's back handling.
                BackButton(paddingValues) {
                    fragment.onBackPressed()
                }
            } else {
                fragment.showDetailsContent(
                    paddingValues.top,
                    landscape = "portrait",
                    connection,
                    null
                )
            }
            // Reading the state's value during composition makes this block recompose whenever it
            // changes.
            val trafficIncident = geoPoints.value
            // Keyed on both the observed value and the connection, so new geo points are read
            // when either changes.
            val geoPointsList = remember(trafficIncident, connection) {
                // When the state holds null, geo points come from the connection itself.
                HafaslibUtils.getAvailableGeoPoints(trafficIncident ?: connection)
            }
            // Entry order is fixed: one POLYGON per geo point, then the departure, then the
            // destination, so three geo points give five locations.
            val trmLocationList = geoPointsList.map {
                TrmLocation(
                    it,
                    TrmLocationType.POLYGON
                )
            }.toMutableList().also {
                it += toTrmLocation(
                    connection.departure.location,
                    TrmLocationType.DEPARTURE
                )
                it += toTrmLocation(
                    connection.arrival.location,
                    TrmLocationType.DESTINATION
                )
            }
            BannerWithHeight(
                position = TrmBannerPosition.CONNECTION_DETAILS_BOTTOM,
                centerToCoordinates = trmLocationList,
                onBannerCallback = { fragment.onBannerClick() }
            )
        }
    }
}
