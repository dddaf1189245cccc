/*
 * Shows one event on the map and a Compose overlay listing events at a tapped location. When the
 * map view is ready, the event is read from the fragment arguments and wrapped in a ServiceResult.
 * That result is added through the map view model, and the map then zooms to it and selects the
 * event's location. The overlay plugin later reads the same ServiceResult back from the view
 * model's map data flow, so both paths share that state.
 */
package talnolor

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.model.Event2
import de.talnolor.model.Location
import de.talnolor.utils.JsonParcel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class EventMapScreen : MapFragment() {

 override fun onMapViewCreated(mapConfiguration: MapConfiguration) {

 super.onMapViewCreated(mapConfiguration)

 lifecycleScope.launch {
 val arguments = requireArguments()
 // The event can arrive as an already deserialized object or as JSON to decode; a missing parcel
 // or null JSON ends the coroutine without touching the map.
 val event = BundleCompat.getParcelable(
 arguments, "event", JsonParcel::class.java,
 )?.let { parcel ->
 when (val payload = parcel.content) {
 is JsonParcel.Payload.FromSerializableX -> {
 payload.data as Event2
 }

 is JsonParcel.Payload.FromBundle -> {
 payload.json?.let { json ->
 Json.decodeFromString(
 Event2.serializer(),
 json,
 )
 }
 }
 }
 } ?: return@launch

 val serviceResult = ServiceResult(
 listOf(event.location),
 listOf(event),
 )

 // Zooming and selecting wait for this await, so they only run once the data is on the map.
 val lastMapData = mapViewModel
 .addToMapAsync(requireContext(), serviceResult)
 .await()

 if (lastMapData != null) {
 mapViewModel.zoom(lastMapData, false)
 mapViewModel.select(event.location, true)
 }
 }
 }

 override fun createMapPlugins(): List<LocationLabelProvider> {

 val eventOverlay = object : LocationLabelProvider {
 override fun getLocationName(location: Location): String? = null

 override fun getLocationDetails(location: Location): ViewHolderBase? {
 val results = mapViewModel.mapDataObjectsFlow.value
 // Uses the first map data entry whose key holds a ServiceResult.
 val serviceResult = results.firstNotNullOfOrNull { (it.key.data as? ServiceResult) }

 val events = serviceResult?.eventsResult
 ?.filter { it.location == location }

 // A null result or no events at this location gives no details view.
 if (events.isNullOrEmpty()) return null

 return EventListOverlay(ArrayList(events))
 }
 }
 // This overlay comes first, ahead of the inherited plugins.
 return listOf<LocationLabelProvider>(eventOverlay) + super.createMapPlugins()
 }

 inner class EventListOverlay(
 events: ArrayList<Event2>,
 ) : ViewHolderBase(
 createOverlayView(events),
 ) {
 override val key: String = "event"
 }

 private fun createOverlayView(events: ArrayList<Event2>) : ComposeView {
 return ComposeView(
 context = requireContext(),
 ).apply {
 // Disposes the composition when the view tree's lifecycle is destroyed, not merely when the view
 // is detached.
 setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
 val clickListener = EventClickListener(this@EventMapScreen)
 setContent {
 EventOverlayContent(events, clickListener)
 }
 }
 }

 companion object
}
