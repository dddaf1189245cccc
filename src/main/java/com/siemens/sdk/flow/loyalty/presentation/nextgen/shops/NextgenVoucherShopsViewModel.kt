/*
 * Holds the logic behind a sponsor shop screen: it turns HTML shop descriptions into plain text,
 * reads the last known device location, and opens a geo link to navigate to a shop. The callback
 * in getUserLocation runs asynchronously. init must be called before anything reads prefs.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.shops

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.text.Html
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import androidx.lifecycle.ViewModel
import androidx.core.content.ContextCompat

class NextgenVoucherShopsViewModel : ViewModel() {

    /**
     * Reading this before init has run throws an UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    
    fun init(ctx: Context) {

        prefs = ctx.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)

    }

    fun getDescription(input: String?): String {
        try
        {
            // Tags are stripped, so "<b>Hi</b>" becomes "Hi". Any parsing exception is logged, and
            // the method then returns an empty string.
            return Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY).toString()
        }
        catch (oops: Exception)
        {
            Log.e("NextgenPoiDetailsViewModel", "Description parsing error " + oops)
        }

        return ""
    }

    fun getUserLocation(context: Context, onLocationReceived: (Location?) -> Unit) {
        val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        // Without fine or coarse location permission no location is requested
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without either permission the method returns here and the callback is never called.
            return
        }

        // The callback is called only from the success listener, and a missing cached fix reaches
        // it as null.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                onLocationReceived(location)
            } else {
                // If no location found, return null
                onLocationReceived(null)
            }
        }
    }

    fun startNavigation(activity: Activity, sponsorShop: LoyaltySponsorShop, preferGooglePlayNav: Boolean) {

        val dest = sponsorShop.latlng
        // Spaces become plus signs, so "Main Street 5" becomes "Main+Street+5". A null street
        // gives an empty query.
        val sStreet = sponsorShop.street?.replace(" ", "+") ?: ""

        val packageName: String = when {
            // When the flag is false, the intent is limited to this app's own package.
            !preferGooglePlayNav -> activity.getPackageName()
            else -> "com.google.android.apps.maps"
        }
        val uriIntent: Uri? = Uri.parse("geo:$dest?q=$sStreet")
        val intentPlaces: Intent = Intent(
            Intent.ACTION_VIEW,
            uriIntent
        ).setPackage(packageName)

        // If nothing in the target package handles the geo URI, nothing starts and the activity
        // stays open.
        if (intentPlaces.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intentPlaces);
            // The current screen closes only after navigation has been launched.
            activity.finish();
        }
    }
}
