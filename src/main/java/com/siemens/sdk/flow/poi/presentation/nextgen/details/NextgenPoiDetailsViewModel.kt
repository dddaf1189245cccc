/*
 * Supports the POI details screen with four jobs: storing favorite POI ids as a JSON string list
 * in private shared preferences, turning HTML descriptions into plain text, reading the last known
 * device location, and opening a map app at a POI. init must run before the favorite methods.
 * Until it sets prefs, reads find nothing and saves are dropped.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.details

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.text.Html
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.poi.data.TrmPoi
import androidx.lifecycle.ViewModel

class NextgenPoiDetailsViewModel : ViewModel() {

    /**
     * Stays null until init; each favorites helper skips its work while it is null, so isFavorite
     * then answers false.
     */
    private var prefs: SharedPreferences? = null

    //region Favorites
    private fun getFavorites(): ArrayList<String>? {
        prefs?.let {
            val gson = Gson()
            val jsonString = it.getString("poi_favorites", null)
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            return gson.fromJson(jsonString, listType)
        }
        return null
    }

    private fun saveFavorites(favorites: ArrayList<String>) {
        prefs?.let {
            val editor = it.edit()
            val gson = Gson()
            val jsonString = gson.toJson(favorites)
            editor.putString("poi_favorites", jsonString)
            editor.apply()
        }
    }

    /**
     * Ids are compared as strings, so toggling id 42 removes "42" if present and appends it
     * otherwise; with no stored list a new one holding only that id is saved.
     */
    fun favoriteToggle(poi: TrmPoi) {
        var favs = getFavorites()

        if (favs != null) {
            val id = poi.id.toString()
            if (favs.contains(id)) {
                favs.remove(id)
            } else {
                favs.add(id)
            }
        } else {
            favs = arrayListOf(poi.id.toString())
        }
        saveFavorites(favs)
    }

    fun isFavorite(poi: TrmPoi): Boolean {
        return getFavorites()?.contains(poi.id.toString()) ?: false
    }
    //endregion

    fun getDescription(description: String?): String {
        return try {
            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
        } catch (e: Exception) {
            Log.e("NextgenPoiDetailsViewModel", "Description parsing error $e")
            ""
        }
    }


    /**
     * Returns without calling back unless fine or coarse location is granted; otherwise the
     * callback runs when the last-location task succeeds.
     */
    fun getUserLocation(
        context: Context,
        onLocationReceived: (location: Location) -> Unit
    ) {
        val fusedLocationProvider = LocationServices.getFusedLocationProviderClient(context)

        //check permission
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationProvider.lastLocation
            .addOnSuccessListener { location ->
                onLocationReceived(location)
            }
    }

    fun startNavigation(activity: Activity, poi: TrmPoi, forceGoogleMaps: Boolean) {
        // Spaces in the name become plus signs, so "Main Hall" gives q=Main+Hall, and a null name
        // leaves the query empty.
        val gmmIntentUri =
            "geo:${poi.latlng}?q=${poi.name?.replace(" ", "+") ?: ""}"
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri.toUri())
        // Without forceGoogleMaps the intent is limited to this app's own package; the map is
        // opened and this activity finished only when some activity resolves the intent, otherwise
        // nothing happens.
        val packageName = if (forceGoogleMaps) "com.google.android.apps.maps" else activity.packageName
        mapIntent.setPackage(packageName)
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
            activity.finish()
        }

    }


    fun init(ctx: Context) {
        this.prefs = ctx.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
    }

}
