/*
 * Builds a MapViewModel for the EventOverviewScreen from map fragment arguments. It uses the
 * "events" config when MapConfigLoader accepts it for the screen's context, or "default"
 * otherwise. It asks for the parent view model and adds an "event" JsonParcel built from the
 * Event2 serializer with a null first argument.
 */
package talnolor

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Event2
import de.talnolor.utils.JsonParcel

class EventsMapViewModelFactory(private val mapOwner: EventOverviewScreen) : Function0<Any?> {
    override operator fun invoke(): MapViewModel {
        val requiredContext2 : Context = mapOwner.requireContext()
        val newArgumentsWithDefaults = haf.MapFragment.createArgumentsWithDefaults(
            if (MapConfigLoader.isConfigValid(requiredContext2, "events")) "events" else "default",
            useParentViewModel = true,
        )
        val serializer = Event2.serializer()
        newArgumentsWithDefaults.putParcelable(
            "event", JsonParcel(JsonParcel.Payload.FromSerializableX(null,
                serializer
            ))
        )
        // The same arguments bundle, now holding the "event" entry, is handed to
        // MapViewModel.create with the screen as owner.
        return MapViewModel.create(mapOwner, newArgumentsWithDefaults)
    }
}
