package talnolor

import de.talnolor.model.BitFlags

/**
 * Takes the products chosen in the station table request's product filter into its request; null
 * keeps the request's products as they are.
 */
class StationFilterCallback(private val fragment: StationTableRequestFragment) {
    fun onSelect(mask: BitFlags?) {
        if (mask == null) return
        val request = fragment.locationProvider.state as JourneyRequestConfig
        fragment.locationProvider.state = request.copy(products = mask)
    }
}
