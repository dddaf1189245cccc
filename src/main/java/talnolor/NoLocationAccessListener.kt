package talnolor

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * The settings button of the booking map's notice that location access is missing: opens the app's
 * system settings, where the location permission can be granted.
 */
internal class NoLocationAccessListener(private val fragment: BookingMapScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}
