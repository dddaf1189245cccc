/*
 * Lays out a connection's detail screen inside the group scope as a fixed sequence: a header card,
 * a banner tied to the trip's locations, a spacer card, one section per trip segment, extra legs
 * and an expand control. Leg and stop taps go straight to the given callbacks. Segment taps report
 * the segment's position in items through onFirstItemClick or onSecondItemClick.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.GeoPoint
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.trm.TrmLocationType

@Composable
fun GroupLvl2Scope.ConnectionDetailsContent(
    stops: List<GeoPoint>,
    items: List<TripSegment>,
    header: ConnectionUiModel,
    legs: List<AbstractDelegate>,
    onLegClick: (AbstractDelegate) -> Unit,
    onStopClick: (ExternalContent) -> Unit,
    connection: Connection,
    onFirstItemClick: (Int) -> Unit,
    onSecondItemClick: (Int) -> Unit,
    extraLegs: List<AbstractDelegate>,
    index: Int?,
    expanded: Boolean,
    onExpand: () -> Unit
) {
    SurfaceCard {
        ConnectionHeaderSection(labels = header, legs = legs, onLegClick = onLegClick, onStopClick = onStopClick)
    }

    // The banner's location list puts every stop first as a polygon location, then the departure
    // and the arrival locations, so an empty stops list still gives two entries.
    BannerInScope(
        scope = this,
        position = TrmBannerPosition.CONNECTION_DETAILS_TOP,
        locations = buildList {
            stops.forEach {
                add(TrmLocation(it, TrmLocationType.POLYGON))
            }
            add(LocationMapper3.toTrmLocation(connection.departureStop.location, TrmLocationType.DEPARTURE))
            add(LocationMapper3.toTrmLocation(connection.arrivalStop.location, TrmLocationType.DESTINATION))
        }
    )

    SurfaceCard {
        ConnectionSpacer()
    }

    // Here index is the segment's position in items and shadows the nullable index parameter,
    // which only ExpandSection below uses; for the third segment the callbacks receive 2.
    items.forEachIndexed { index, item ->
        when (item) {
            is TripSegment.Walk -> with(ConnectionCardComposables) {
                // Walk segments get no callback, so they report no taps.
                SectionWithConfig(
                    scope = this@ConnectionDetailsContent,
                    config = item.config,
                    departureStopName = item.departureStopName
                )
            }

            is TripSegment.Journey -> JourneyCardComposables.JourneySection(
                this@ConnectionDetailsContent,
                item.section,
                item.departureTime,
                item.arrivalTime,
                item.departureStop,
                item.arrivalStop,
                item.departurePlatform,
                item.arrivalPlatform,
                item.productName,
                item.direction,
                item.duration,
                item.icon,
                item.stopCount,
                item.operator,
                item.attributes,
                item.isCancelled,
                item.isExpanded,
                item.isEditable,
                item.headerDelegates,
                item.footerDelegates,
                onLegClick,
                { onFirstItemClick.invoke(index) }
            )

            is TripSegment.Transfer -> with(ConnectionCardComposables) {
                // For transfers, the first click reports through onSecondItemClick and the second
                // through onFirstItemClick, the reverse of the stops section below.
                TransferSection(
                    scope = this@ConnectionDetailsContent,
                    config = item.config,
                    message = item.title,
                    actionText = item.description,
                    canSelectOption = item.editable,
                    onFirstClick = { onSecondItemClick.invoke(index) },
                    onSecondClick = { onFirstItemClick.invoke(index) }
                )
            }

            is TripSegment.MeansOfTransport -> with(ConnectionCardComposables) {
                // Taps on the start stop go to onFirstItemClick and taps on the end stop go to
                // onSecondItemClick, both with the segment's position.
                StopsSection(
                    scope = this@ConnectionDetailsContent,
                    icon = item.startIcon,
                    departureLocation = item.departureLocation,
                    arrivalLocation = item.arrivalLocation,
                    departureTime = item.departureTime,
                    arrivalTime = item.arrivalTime,
                    canSelectStop = item.editable,
                    onStartClick = { onFirstItemClick.invoke(index) },
                    onEndClick = { onSecondItemClick.invoke(index) },
                )
            }
        }
    }

    SurfaceCard {
        ExtraLegsSection(extraLegs, onLegClick, onStopClick)
    }

    SurfaceCard {
        // shown receives the nullable index parameter unchanged, not a segment position.
        ExpandSection(shown = index, expanded = expanded, onExpand = onExpand)
    }
}
