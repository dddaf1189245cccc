/*
 * Google Play variant of PlatformKit: supplies the Play Store link prefixes that the base class
 * appends an app id to, reports the installed Play services version and hands out a location
 * service only when Play services are usable. openStoreReview opens the app's own store page
 * through the base openStoreForApp with the browser fallback enabled.
 */
package de.talnolor.platform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import locationservice.GoogleLocationService
import de.talnolor.positioning.LocationService

class PlatformKitImpl : PlatformKit() {

    private val platform = Platform.GOOGLE
    private val storeAppUrl = "market://details?id="
    private val storeWebUrl = "https://play.google.com/store/apps/details?id="
    private val locationServiceErrorMessageId = R.string.haf_error_current_position_show_settings

    override fun getPlatform(): Platform = platform

    override fun getStoreAppUrl() = storeAppUrl

    override fun getStoreWebUrl() = storeWebUrl

    override fun getServicesVersion(context: Context): String {
        // Stays "missing" when the Play services package is not installed.
        var version = "missing"
        try {
            val packageInfo = context.packageManager.getPackageInfo("com.google.android.gms", 0)
            // Formatted as the version name followed by " (Code: n)", where n is the version code.
            version = packageInfo.versionName + " (Code: " + packageInfo.versionCode + ")"
        } catch (ex : PackageManager.NameNotFoundException) {
            // ignore missing version
        }
        return version
    }

    override fun getServicesVersionPrefix(context: Context, localized: Boolean): String {
        // Yields the Play services label in the device locale or in English.
        return context.getLocalizedString(R.string.haf_settings_info_play_services, localized)
    }

    override fun openStoreReview(activity: Activity) {
        val packageName = activity.packageName
        // Passing true enables the fallback, so the web store page is tried when the market link
        // cannot be opened.
        openStoreForApp(activity, packageName, true)
    }

    override fun getLocationService(context: Context): LocationService? {
        var locationService: LocationService? = null
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(context)
        // Any availability result other than SUCCESS leaves the service null, so callers must
        // handle a null return.
        if (resultCode == ConnectionResult.SUCCESS) {
            locationService = GoogleLocationService.getLocationService(context)
        }

        return locationService
    }

    override fun getLocationServiceErrorMessageId(): Int = locationServiceErrorMessageId
}
