package talnolor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.utils.InternetStateMonitor

class MapHintLifecycleObserver(val mapHintView: MapHintContainerView) :
    DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // The listener is registered only while resumed and is removed again in onPause.
        InternetStateMonitor.addListener(mapHintView.context, mapHintView::onConnectionStateChange)
    }

    // Function references to the same receiver and method compare equal, so this removes the listener added in onResume
    override fun onPause(owner: LifecycleOwner) {
        InternetStateMonitor.removeListener(mapHintView::onConnectionStateChange)
    }
}
