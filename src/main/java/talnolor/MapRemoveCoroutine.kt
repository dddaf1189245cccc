/*
 * Removes from the view model's map data set every entry whose key equals MapDataKey(obj, type)
 * and returns true; with a null obj it changes nothing and returns false.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapRemoveCoroutine(private val obj : Any?, private val type : MapDataStyling, private val mMapViewModel : MapViewModel) {
    fun remove() : Boolean {
        if(obj != null) {
            val wrapper : MapDataKey = MapDataKey(obj,type)

            val mapDataState = mMapViewModel.getMapDataObjectsState()
            // Retry until the filtered set replaces an unchanged value
            do {
                // Reading inside the loop lets a failed compareAndSet refilter the newer set.
                val current = mapDataState.value
                val remaining = (current as Set<*>).filter {
                    data -> (data as MapDataEntry).key != wrapper
                }.toSet()
            } while (!mapDataState.compareAndSet(current, remaining))

            return true
        }
        return false
    }
}
