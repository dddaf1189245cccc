/*
 * Relays map-view callbacks to observers: each on/dispatch method wraps its argument in an Event
 * and posts it to a private MutableLiveData, and the matching public LiveData property exposes
 * that same object read-only. Callers of the methods only write, and observers only read. The
 * position icon is the exception: it is stored as a plain value, not an Event.
 */
package de.talnolor.maps.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.maps.data.PositionIcon
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.model.MapGeometry
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

class MapComponentViewModel : ViewModel() {

    private val mapReady: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val cameraChange: MutableLiveData<Event<CameraEvent>> = MutableLiveData()

    private val mapClick: MutableLiveData<Event<GeoEvent>> = MutableLiveData()
    private val mapLongClick: MutableLiveData<Event<GeoEvent>> = MutableLiveData()

    private val locationClick: MutableLiveData<Event<LocationGeoEvent>> = MutableLiveData()
    private val journeyClick: MutableLiveData<Event<JourneyGeoEvent>> = MutableLiveData()
    private val geometryClick: MutableLiveData<Event<MapGeometry>> = MutableLiveData()

    /**
     * Nullable, so a drag can be reported without a GeoEvent.
     */
    private val markerDrag: MutableLiveData<Event<GeoEvent?>> = MutableLiveData()

    /**
     * Holds state rather than an Event, and null is a valid value.
     */
    private val mutablePositionIcon: MutableLiveData<PositionIcon?> = MutableLiveData()

    fun dispatchOnMapReady() = mapReady.setEvent()

    fun onCameraChange(event: CameraEvent) = cameraChange.setEvent(event)

    fun onMapClicked(event: GeoEvent) = mapClick.setEvent(event)

    fun onMapLongClicked(event: GeoEvent) = mapLongClick.setEvent(event)

    fun onLocationClicked(event: LocationGeoEvent) = locationClick.setEvent(event)

    fun onJourneyClicked(event: JourneyGeoEvent) = journeyClick.setEvent(event)

    fun onMapGeometryClicked(mapGeometry: MapGeometry) = geometryClick.setEvent(mapGeometry)

    fun onMarkerDragged(event: GeoEvent?) = markerDrag.setEvent(event)

    fun setPositionIcon(icon: PositionIcon?) {
        // Direct value assignment, so as with any LiveData setValue, this must run on the main
        // thread.
        mutablePositionIcon.value = icon
    }

    /**
     * These exposures must stay below their backing fields, because Kotlin initializes properties
     * in declaration order and moving one above would capture null.
     */
    val onMapReady: LiveData<Event<Unit>> = mapReady

    val onCameraChange: LiveData<Event<CameraEvent>> = cameraChange

    val onMapClicked: LiveData<Event<GeoEvent>> = mapClick

    val onMapLongClicked: LiveData<Event<GeoEvent>> = mapLongClick

    val onLocationClicked: LiveData<Event<LocationGeoEvent>> = locationClick

    val onJourneyClicked: LiveData<Event<JourneyGeoEvent>> = journeyClick

    val onMapGeometryClicked: LiveData<Event<MapGeometry>> = geometryClick

    val onMarkerDragged: LiveData<Event<GeoEvent?>> = markerDrag

    val positionIcon: LiveData<PositionIcon?> = mutablePositionIcon
}
