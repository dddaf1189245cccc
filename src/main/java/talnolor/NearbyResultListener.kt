package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * Hands the location chosen in the nearby tab ("NearbyLocationsScreen.RESULT_LOCATION") to the
 * station table request; a result without a location is ignored.
 */
class NearbyResultListener(private val presenter: RequestPresenter) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = result.getLocation("NearbyLocationsScreen.RESULT_LOCATION") ?: return
        presenter.onLocationSelected(location, 10000)
    }
}
