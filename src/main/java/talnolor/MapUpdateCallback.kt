/*
 * Ignores its list argument and, whenever the holder has a service result, updates the map from
 * the previous location to that result, then stores the result as the new previous location.
 */
package talnolor

import kotlin.Unit

import androidx.fragment.app.FragmentActivity
import de.talnolor.map.viewmodel.MapViewModel
import kotlin.jvm.internal.Ref

class MapUpdateCallback(@JvmField val liveData: MapEventsHolder, @JvmField val mapViewModel: MapViewModel, @JvmField val activity: FragmentActivity, @JvmField val previousLocation: Ref.ObjectRef<Any?>) : (List<*>?) -> Unit {
    override fun invoke(p1: List<*>?) {
        val location: ServiceResult? = liveData.serviceResult.value
        if (location != null) {
            val oldLocation = previousLocation.element
            mapViewModel.updateMap(activity, oldLocation, location)
            previousLocation.element = location
        }
    }
}
