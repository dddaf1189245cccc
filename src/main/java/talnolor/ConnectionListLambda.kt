/*
 * Draws one faded-in card per connection, each showing its first and last station, duration and
 * number of changes, a ticket info block and a details button. Cards are keyed by connection id,
 * so a card's remembered animation stays with its connection when the list changes. The details
 * button puts selected-trip data into the screen's carousel view model and then shows the trip
 * carousel in the screen's child fragment manager.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource

import de.talnolor.android.R

@Composable
internal fun SurfaceLvl2Scope.ConnectionList(
    connectionsList: List<ConnectionUiModel>,
    screen: CommuterOverviewScreen
) {
    for (connection in connectionsList) {
        // Because of the key, a connection that stays in the list keeps its alpha at 1 when the
        // list is reordered, and only a newly added id starts again from 0.
        key(connection.connection.getId()) {
            // Each connection card fades in when it first appears
            val fadeAlpha = remember { Animatable(0f) }
            // Keyed on Unit, the effect runs once when the card enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                fadeAlpha.animateTo(1f)
            }

            fun onDetailsClick() {
                // The selection is set before the carousel is shown, so the data is already in the
                // view model when the carousel opens.
                screen.carouselViewModel.setSelectedTripData(
                    CarouselViewModel.SelectedTripData(
                        "test",
                        "test",
                        "from",
                        "to",
                        currentTripIsExpired = true
                    )
                )
                TripCarouselScreen().show(
                    screen.childFragmentManager, TripCarouselScreen.TAG
                )
            }

            SurfaceCard(
                modifier = Modifier.graphicsLayer { alpha = fadeAlpha.value }
            ) {
                Card(
                    firmSize = FirmSize.SMALL,
                    isVertical = false,
                    isClickable = true
                ) {
                    // An empty station list gives empty strings at both ends; a single station
                    // puts the same name at both ends.
                    TravelSummary(
                        firstDepartureLocation = connection.trainStations.firstOrNull() ?: "",
                        // get the name of the first station in connection
                        lastArrivalLocation = connection.trainStations.lastOrNull() ?: "",
                        timeDisplay = TimeDisplayDetail(connection.durationDisplay),
                        leadingImage = image(drawableResId = R.drawable.nxt_train_front_rounded),
                        accessibilityText = "",
                        stopovers = connection.changeCount,
                        hasRoundTrip = false,
                        disruptionInfo = "",
                        legsConfiguration = LegStack.DEFAULT
                    )

                    TicketInfo(
                        title = "title",
                        colorBarColor = ColorVariant.Info,
                        initialFares = listOf(FaresProperties.SingleAdultFare(0.0))
                    )

                    Button(
                        text = stringResource(R.string.nxt_my_trips_connections_details),
                        size = FirmSize.SMALL,
                        leadingImage = image(drawableResId = R.drawable.nxt_info),
                        onClick = ::onDetailsClick
                    )
                }
            }
        }
    }
}
