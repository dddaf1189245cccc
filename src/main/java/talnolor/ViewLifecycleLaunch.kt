package talnolor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.maps.data.MapConfiguration
import kotlinx.coroutines.launch

class ViewLifecycleLaunch(
    val fragment: haf.MapFragment,
    val mapConfiguration: MapConfiguration
) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        // The owner is null again once the view is gone; nothing is started then.
        value ?: return
        // Tied to the view lifecycle, so initialization is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            MapInitCoroutine(fragment, fragment, mapConfiguration).run()
        }
    }
}
