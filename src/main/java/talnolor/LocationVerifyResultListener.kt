package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * Hands the answer of a [LocationVerifyScreen] on to [listener]: the chosen location as the one
 * location found, or, when the screen was left without a choice, a cancel.
 */
class LocationVerifyResultListener(private val listener: StationsRequestCallback) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = result.getLocation("LocationSearch.ResultLocation")
        if (result.getBoolean("LocationSearch.Canceled") || location == null) {
            listener.onCancel()
        } else {
            listener.onStationsLoaded(listOf(location))
        }
    }
}
