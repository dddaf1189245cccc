package talnolor

import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a map screen does once it is shown, handed to it in its arguments: zoom somewhere, select a
 * location or open a flyout. The serial names are those stored in saved map arguments.
 */
@Serializable
@SerialName("de.talnolor.map.viewmodel.MapBehaviour")
sealed class MapBehaviour {

    /** Moves the camera as [target] describes. */
    @Serializable
    @SerialName("de.talnolor.map.viewmodel.MapBehaviour.Zoom")
    class Zoom(val target: ZoomPositionBuilder) : MapBehaviour()

    /** Selects [location] on the map, zooming to it when [zoomToLocation] is set. */
    @Serializable
    @SerialName("de.talnolor.map.viewmodel.MapBehaviour.SelectLocation")
    class SelectLocation(val location: Location, val zoomToLocation: Boolean) : MapBehaviour()

    /**
     * Opens the station flyout of [relStart], with departures from [updates] on (now when null).
     * [ignoreWaypoints] is handed on to the flyout's searches.
     */
    @Serializable
    @SerialName("de.talnolor.map.viewmodel.MapBehaviour.SelectStationFlyout")
    class SelectStationFlyout(
        val relStart: Location,
        val ignoreWaypoints: Boolean? = null,
        val updates: LocalDateTime? = null,
    ) : MapBehaviour()

    /** Shows the details of the individual transport the map was opened for. */
    @Serializable
    @SerialName("de.talnolor.map.viewmodel.MapBehaviour.ShowIndividualTransportDetails")
    object ShowIndividualTransportDetails : MapBehaviour()
}
