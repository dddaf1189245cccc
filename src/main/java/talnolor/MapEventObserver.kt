package talnolor

import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.flyout.Flyout
import de.talnolor.utils.ViewUtils

/**
 * The holder's expected type depends on type: TYPE_STAR needs a JourneyViewHolder and a Boolean
 * value, any other type a MapFragment and a GeoEvent, otherwise the casts throw.
 */
class MapEventObserver(
    private val holder: EventHost,
    private val type: Int
) : ChangeObserver<Any?> {
    override fun onChanged(value: Any?) {
        when(type ){
            TYPE_STAR -> {
                val isActive = value as Boolean
                (holder as JourneyViewHolder).journeyDirectionView?.let {
                    ViewUtils.setVisible(it.directionView, isActive)
                }
            }
            else -> handleGeoEvent(value as GeoEvent, holder as MapFragment)
        }

    }

    private fun handleGeoEvent(geoEvent: GeoEvent, fragment: MapFragment) {
        val fly = fragment.flyout
        // The event is forwarded when the flyout is closed, or when its content allows full height
        // or is absent (null counts as allowed).
        if (fly?.currentState() == Flyout.State.CLOSED || fragment.flyout?.content()?.isFullHeightAllowed != false) {
            fragment.mapViewModel.geoEventLiveData.postEventValue(geoEvent)
        }
    }

    companion object {
        const val TYPE_STAR = 0
    }
}
