/*
 * Loads points of interest for a screen and hands them to observers through a single-shot live
 * event, sorted by distance from the user when a location is available. init must run first,
 * because it sets the preferences helper, the API client, the POI store and the feature flag that
 * the other methods rely on. getSavedPois reads the local store and falls back to requestAllPois
 * when that store is empty. requestAllPois fetches from the server, posts a filtered list, then
 * saves the response. Favorites are kept separately as a JSON array of POI id strings in
 * preferences.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import android.app.Activity
import android.content.Context
import android.location.Location
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.poi.PoiManager
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.ContentApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.TrmFeature
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class PoiViewModel : ViewModel() {

    val TAG: String = "PoiViewModel"

    private val poiResultEvent: SingleLiveEvent<List<TrmPoi>> by lazy { SingleLiveEvent() }

    val poiResult: SingleLiveEvent<@JvmSuppressWildcards List<TrmPoi>>
        get() = poiResultEvent

    private lateinit var api: ContentApi

    private lateinit var utils: Utils

    private var isFeatureEnabled: Boolean = false

    lateinit var poiManager: PoiManager

    /**
     * Calling any method that touches api, utils or poiManager before this throws
     * UninitializedPropertyAccessException, since those are lateinit.
     */
    fun init(
        ctx: Context,
        activity: Activity
    ) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(ctx).contentApi
        poiManager = PoiManager.getInstance(ctx)
        isFeatureEnabled = TrmFeature.isEnabled(ctx, TrmFeature.POI)
    }

    /**
     * Overwrites the whole stored list under one key; apply writes it in the background.
     */
    private fun saveFavorites(list: ArrayList<String>) {
        val editor = utils.prefs.edit()
        val namesJson = Gson().toJson(list)

        editor.putString("poi_favorites", namesJson)
        editor.apply()
    }

    /**
     * Flips membership of this POI's id. For example, with ["3","7"] stored, toggling POI 7 saves
     * ["3"] and toggling POI 9 saves ["3","7","9"]. With nothing stored, a new list holding only
     * this id is saved.
     */
    fun favoriteToggle(poi: TrmPoi) {
        val favorites = getFavorites()?.also {
            val key = poi.id.toString()
            if (it.contains(key)) {
                it.remove(key)
            } else {
                it.add(key)
            }
        } ?: ArrayList<String>().also { arrayList -> arrayList.add(poi.id.toString()) }
        saveFavorites(favorites)
    }

    /**
     * Returns null when nothing is stored yet, because Gson turns a null string into null; the
     * TypeToken keeps the element type for deserialization.
     */
    fun getFavorites(): ArrayList<String>? {
        val gson = Gson()
        val json = utils.prefs.getString("poi_favorites", null)
        val type: Type = object : TypeToken<ArrayList<String>>() {}.type
        return gson.fromJson(json, type)
    }

    fun getSavedPois(userLocation: Location): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isFeatureEnabled) {
                poiResultEvent.postValue(emptyList())
                return@launch
            }

            val pois = poiManager.getSavedPois()
            if (pois.isEmpty()) {
                // if no saved POIs, make a network request to get POIs
                requestAllPois(userLocation)
            } else {
                // otherwise dispatch a saved POIs to observer
                // POIs without coordinates are sorted to the end
                val finalList = pois.sortedBy {
                    // The Float.MAX_VALUE key pushes POIs without coordinates to the end, and the
                    // stable sort keeps their original order.
                    if (it.latlng.isNullOrEmpty()) Float.MAX_VALUE else it.identifyDistance(userLocation)
                }
                poiResultEvent.postValue(finalList)
            }
        }
    }

    fun requestAllPois(location: Location?): Job {
        // enqueue returns at once, so the returned Job completes before the response arrives and
        // does not track the request.
        return viewModelScope.launch {
            if (!isFeatureEnabled) {
                poiResultEvent.postValue(emptyList())
                return@launch
            }

            // Get all POIs from server
            api.getTrmPois().enqueue(object : Callback<List<TrmPoi>> {
                override fun onResponse(call: Call<List<TrmPoi>>, res: Response<List<TrmPoi>>) {
                    // A missing body covers non-success status codes.
                    if (res.body() == null) {
                        Log.e(TAG, "Something went wrong loading the POIs: ${res.code()}")
                        // An error status posts an empty list, which the list shows as empty.
                        poiResultEvent.postValue(emptyList())
                        return
                    }
                    res.body()?.let {
                        // Only POIs that have a category are shown.
                        val pois = (it as List<TrmPoi>)
                            .filterTo(ArrayList()) { poi -> poi.poiCategory != null }

                        location?.let { userLocation ->
                            // POIs without coordinates are sorted to the end
                            val finalList = pois.sortedBy { poi ->
                                if (poi.latlng.isNullOrEmpty()) Float.MAX_VALUE else poi.identifyDistance(userLocation)
                            }
                            poiResultEvent.postValue(finalList)
                        } ?: run {
                            poiResultEvent.postValue(pois)
                        }

                        // The unfiltered response is stored, so a later getSavedPois also returns
                        // POIs without a category.
                        poiManager.saveAllPois(it as MutableList<TrmPoi>)
                    }
                }

                override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
                    Log.e(TAG, "Something went wrong loading the POIs")
                    // Observers get null here rather than the empty list posted for error
                    // statuses.
                    poiResultEvent.setValue(null)
                }
            })
        }
    }
}
