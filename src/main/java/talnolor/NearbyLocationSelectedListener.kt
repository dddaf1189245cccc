package talnolor

import android.os.Bundle
import de.talnolor.model.Location
import de.talnolor.utils.putLocation

/**
 * Hands the location chosen in the nearby list to the screen that opened it, as a fragment result
 * ("NearbyLocationsScreen.RESULT_LOCATION") under the request key of the fragment's arguments.
 * Without a location or a request key nothing is sent.
 */
class NearbyLocationSelectedListener(private val fragment: NearbyLocationsFragment) : OnLocationSelectedListener {
    override fun onLocationSelected(location: Location?, requestCode: Int) {
        if (location == null) return
        val requestKey = fragment.arguments?.getString("ARG_REQUEST_KEY") ?: return
        val result = Bundle()
        result.putLocation("NearbyLocationsScreen.RESULT_LOCATION", location)
        fragment.requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
    }
}
