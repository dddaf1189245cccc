/*
 * Helpers for the current-position feature: a check that location is both switched on and
 * permitted, and a dialog asking the user to open the GPS settings.
 */
package de.talnolor.positioning

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import talnolor.LocationSettingsClickListener

object CurrentPositionUtils {

    @JvmStatic
    fun isLocationAvailable(context: Context): Boolean {
        val service = LocationServiceFactory.getLocationService(context)
        return service.isLocationServiceEnabled && service.isLocationPermissionGranted
    }

    @JvmStatic
    fun Context.showGpsSettingsDialog() {
        // Yes hands the click to LocationSettingsClickListener with this context; No has no
        // listener and only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.haf_gps_off_title)
            .setMessage(R.string.haf_error_current_position_show_settings)
            .setPositiveButton(R.string.haf_yes, LocationSettingsClickListener(this))
            .setNegativeButton(R.string.haf_no, null)
            .show()
    }
}
