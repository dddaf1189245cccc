package de.talnolor.platform

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings

import androidx.annotation.StringRes
import androidx.annotation.UiThread

import de.talnolor.common.R
import de.talnolor.positioning.LocationService
import de.talnolor.utils.AppUtils

import java.util.Locale

/**
 * Subclasses supply the store URLs, services info and location service for one platform; shared
 * store and dialog logic lives here.
 */
abstract class PlatformKit {

    abstract fun getPlatform(): Platform

    /**
     * Will open the platform specific 'rate the app' screen for the given activity.
     *
     * @param activity
     * activity to start the store intent for.
     */
    abstract fun openStoreReview(activity: Activity)

    /**
     * open the given app id in the platform specific store.
     *
     * @param context
     * context to start the store intent for.
     * @param appId
     * id of the app to open in the store.
     * @param browserFallback
     * set to true to fall back to the store web link if the store app link could not be opened.
     * @param flags
     * flags passed on when opening the link, normally 0
     * @return true if something was started (also in case of the browser fallback),
     * false only there was nothing to start.
     */
    open fun openStoreForApp(context: Context, appId: String, browserFallback: Boolean = false, flags: Int = 0): Boolean {
        // The app id is appended directly, so both store URLs must end just before the id.
        val success = AppUtils.openUrl(context, getStoreAppUrl() + appId, flags)
        // The web link is tried only when the app link failed and the fallback was asked for; its
        // result is then returned as is.
        return if (!success && browserFallback) {
            AppUtils.openUrl(context, getStoreWebUrl() + appId, flags)
        } else {
            success
        }
    }

    abstract fun getStoreAppUrl(): String

    abstract fun getStoreWebUrl(): String

    /**
     * Will load the version info of the service library for the current platform
     * and return it as string
     *
     * @param context
     * context used to obtain the version info
     * @return
     * the version as computed string, or 'missing' if no version string could be loaded
     */
    abstract fun getServicesVersion(context: Context): String

    abstract fun getServicesVersionPrefix(context: Context, localized: Boolean): String

    /**
     * Will create a string from a resource id, either in the device locale or in english.
     *
     * @param resId
     * the resource id to create the string from
     * @param localized
     * whether the device locale should be used instead of english
     * @return
     * the created string
     */
    fun Context.getLocalizedString(@StringRes resId: Int, localized: Boolean): String {
        val locale = if (localized) {
            resources.configuration.locale
        } else {
            Locale.ENGLISH
        }

        // Copying the configuration leaves the context's own resources unchanged; only the derived
        // context uses the chosen locale.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // A new configuration context is created on every call.
        return createConfigurationContext(configuration).getString(resId)
    }

    /**
     * Will return true if store app is installed on the device.
     *
     * @param context
     * context to determine if the store app is installed.
     * @return
     * true if store app is installed, false otherwise.
     */
    fun isStoreAvailable(context: Context): Boolean {
        val pm = context.packageManager
        // Only the bare store URL without an app id is checked, so this tests for any handler of
        // the store scheme.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(getStoreAppUrl()))
        return pm.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    abstract fun getLocationService(context: Context): LocationService?

    abstract fun getLocationServiceErrorMessageId(): Int

    /**
     * Shows a dialog to ask the user to enable location services.
     *
     * @param context
     * used when creating an AlertDialog and starting a new intent
     */
    @UiThread
    fun showLocationServiceErrorDialog(context: Context) {
        // Tapping yes opens the system location settings; no just closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(R.string.haf_gps_off_title)
            .setMessage(getLocationServiceErrorMessageId())
            .setPositiveButton(R.string.haf_yes, DialogInterface.OnClickListener { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            })
            .setNegativeButton(R.string.haf_no, null)
            .show()
    }

}
