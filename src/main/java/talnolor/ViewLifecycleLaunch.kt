package talnolor

import de.talnolor.maps.data.MapConfiguration
import kotlinx.coroutines.launch

class ViewLifecycleLaunch(
    val fragment: MapFragment,
    val mapConfiguration: MapConfiguration
) : Function1<LifecycleProvider, kotlin.Unit> {
    override fun invoke(lifecycleProvider: LifecycleProvider) {
        // Tied to the view lifecycle, so initialization is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            talnolor.MapInitCoroutine(this, fragment, mapConfiguration)
        }
    }
}
