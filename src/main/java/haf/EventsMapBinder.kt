/*
 * Builds and shows the event map when invoked with a binding. An EventMapScreen fragment gets map
 * arguments and an "event" parcel and is handed to a fragment transaction. The view model's
 * selection is reset, and three listeners are started on the lifecycle owner: a coroutine, an
 * observer on mapEvents and one on mapState. The coroutine and the mapState callback share one
 * selected-entry reference.
 */
package haf

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Event2
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.observeEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class EventsMapBinder(
    val activity: androidx.fragment.app.l,
    val lifecycleOwner: LifecycleOwner,
    val eventsHolder: MapEventsHolder,
    val fragmentContext: androidx.fragment.app.g,
    val mapViewModel: MapViewModel
) : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        // One holder goes to both the coroutine block and MapUpdateCallback, so both read and
        // write the same selected entry.
        val selectedEvent = Ref.ObjectRef<MapEventEntry>()
        val transaction = FragmentTransactions.beginTransaction(activity, activity)
        val mapFragment: androidx.fragment.app.f = EventMapScreen()

        // Uses the "events" map config only when isConfigValid accepts it for this context;
        // otherwise "default" is used.
        val stringConfig = if (!MapConfigLoader.isConfigValid(fragmentContext, "events")) "default" else "events"
        val bundle = MapFragment.MapArguments.createArgumentsWithDefaults(stringConfig, 0, false, null, true, null, null, 1486)

        val serializer = Event2.serializer()
        bundle.putParcelable("event", JsonParcel(JsonParcel.Payload.FromSerializableX(null, serializer)))
        // The arguments must be set before the fragment is passed to the transaction below.
        mapFragment.setArguments(bundle)
        mapViewModel.clearSelection()
        mapViewModel.zoomToSelection()
        transaction.j(de.talnolor.android.R.id.fragment_map, mapFragment, null)
        transaction.p()
        lifecycleOwner.lifecycleScope.launch(block = livescooterhandle(lifecycleOwner, mapViewModel, selectedEvent, null))
        // Each event from mapEvents clears the view model's selection and zooms to it again, as
        // done once above.
        eventsHolder.mapEvents.observeEvent(lifecycleOwner, onEvent = ClearSelectionAndZoomObserver(mapViewModel))
        val updateCallback = MapUpdateCallback(eventsHolder, mapViewModel, fragmentContext, selectedEvent)
        eventsHolder.mapState.observe(lifecycleOwner, Observer(updateCallback))
    }
}
