package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import kotlin.jvm.internal.Ref

/**
 * Removes the referenced element from the map once [repeatOnLifecycle] returns on the
 * destroyed lifecycle state of the given lifecycle owner.
 */
class EventsMapLifecycleEffect(
    val lifecycleOwner: LifecycleOwner,
    val mapViewModel: MapViewModel,
    val markerRef: Ref.ObjectRef<ServiceResult>,
) {
    suspend operator fun invoke() {
        // The removal runs once the lifecycle reaches DESTROYED, and the element is read from the
        // ref at that moment, so later reassignments of the ref are honoured.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
        }
        mapViewModel.removeFromMap(markerRef.element)
    }
}
