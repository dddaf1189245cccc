package talnolor

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.model.Location
import de.talnolor.utils.AppUtils

/**
 * Checks a station table request before it is sent: a request without a station stops with
 * INCOMPLETE_STATION, otherwise its locations are resolved one by one and the resolved request
 * goes to the listener on the UI thread.
 */
class JourneyRequestTask(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    navigator: ViewNavigation,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    fragmentManager: FragmentManager,
    request: JourneyRequestConfig,
    callback: RequestListener,
) : LocationResolver<JourneyRequestConfig>(activity, lifecycleOwner, navigator, permissionLauncher, fragmentManager, request, callback) {

    override fun resolveLocations() {
        if (request.startLocation == null) {
            AppUtils.runOnUiThread { callback.onError(request, ValidatorState.INCOMPLETE_STATION, null) }
            return
        }
        // The station and the possible destinations, each under its key in the request.
        val locations = LinkedHashMap<String, Location?>()
        request.buildParamMap(0).forEach { (key, value) -> locations[key] = value as Location }
        resolvedLocations = locations
        keys = locations.keys.toList().iterator()
        resolveNextKey()
    }

    override fun onFinished() {
        AppUtils.runOnUiThread { callback.onSuccess(request) }
    }
}
