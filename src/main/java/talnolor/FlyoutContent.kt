/*
 * Defines a closed set of content variants, so a `when` over FlyoutContent can be exhaustive
 * without an else branch. Variants with a payload are data classes compared by value, and those
 * without one are data objects. LocationWithState alone keeps identity equality and one-shot
 * values.
 */
package talnolor

import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.model.Connection
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.MapGeometry
import de.talnolor.utils.livedata.Event
import kotlinx.datetime.LocalDateTime

sealed class FlyoutContent {
    /**
     * Not a data class, so equality is by identity; the two nullable values are wrapped in
     * one-shot events, so each observer scope applies them once.
     */
    class LocationWithState(val location: Location, booleanValue: Boolean?, century: LocalDateTime?) : FlyoutContent() {
        /**
         * This property shadows the constructor parameter of the same name, so outside code sees
         * the value only through the Event wrapper.
         */
        val booleanValue = Event(booleanValue)
        val century = Event(century)
    }

    data class SimpleLocation(val location: Location, val buttonsMask: Int) : FlyoutContent()
    data class Train(val journeyParams: NearbyJourneyParams) : FlyoutContent()
    data class MobilityMapLocation(val location: Location) : FlyoutContent()
    data class WalkDirections(val args: ConnectionSectionState) : FlyoutContent()
    data class LiveNavigation(val args: LiveNavigationArgs) : FlyoutContent()
    data class Geometry(val geometryData: MapGeometry) : FlyoutContent()
    data class JourneyDetails(val journey: Journey) : FlyoutContent()
    data class Cluster(val clusteredLocations: List<Location>) : FlyoutContent()
    data class ConnectionDetails(val connection: Connection) : FlyoutContent()
    data object LocationList : FlyoutContent()
    data object ConnectionHistory : FlyoutContent()
    data object IndividualTransportDetails : FlyoutContent()
    data object MapPlanner : FlyoutContent()
}
