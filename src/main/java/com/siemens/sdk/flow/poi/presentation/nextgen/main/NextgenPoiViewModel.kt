/*
 * Holds the state behind a list of points of interest. A fetch from the content API fills an
 * unfiltered list, and search, category, date, favorite and sort actions each derive the displayed
 * list from it. refreshList must run first, because it sets up the API client and the shared
 * preferences that fetching and favorites rely on. Filters, sorts and search each launch a
 * coroutine on viewModelScope and replace the displayed list as a whole. Favorites persist as a
 * JSON list of POI id strings, and one-off detail and filter events go out through a shared flow.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.poi.PoiManager
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.ContentApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.TrmFeature
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class NextgenPoiViewModel(

) : ViewModel() {
    private var api: ContentApi? = null
    private var poiManager: PoiManager? = null

    /**
     * The displayed list. Every filter, sort and search writes a new value here, and a successful
     * fetch resets it to the fetched list.
     */
    val _poiCurrentList = MutableStateFlow<List<TrmPoi>>(emptyList())
    val poiCurrentList: StateFlow<List<TrmPoi>> = _poiCurrentList

    /**
     * The result of the last successful fetch, minus POIs with no category. Filters, sorts and
     * search read from it rather than from the displayed list.
     */
    val _lastFetchedPois = MutableStateFlow<List<TrmPoi>>(emptyList())
    val lastFetchedPois: StateFlow<List<TrmPoi>> = _lastFetchedPois

    /**
     * True while a refreshList coroutine runs. Its finally block clears it whether the fetch
     * succeeds or fails.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private var prefs: SharedPreferences? = null
    /**
     * Kept from the first refreshList call that passes a non-null location. Later calls do not
     * replace it.
     */
    private var userLocation: Location? = null
    /**
     * Favorite POIs matched against the fetched list by seeFavorites. It stays empty until that
     * runs.
     */
    private var favorites: List<TrmPoi> = emptyList()

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped rather
     * than queued.
     */
    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /** One-off UI events emitted to the view. */
    sealed class Event {
        data class SelectedDate(
            val from: Date,
            val until: Date
        ) : Event()

        data class SelectedCategories(
            val categories: List<String>
        ) : Event()

        data class DetailsRequested(
            val poi: TrmPoi
        ) : Event()
    }

    /**
     * Each dependency is created on the first call only, and later calls reuse the same client,
     * manager and preferences. A failure other than cancellation is swallowed, and the previous
     * lists stay as they were.
     */
    fun refreshList(ctx: Context, userLocation: Location?) {
        if (api == null) {
            api = RetrofitClient.getInstance(ctx).contentApi
        }

        if (poiManager == null) {
            poiManager = PoiManager.getInstance(ctx)
        }

        if (this.userLocation == null) {
            this.userLocation = userLocation
        }

        if (prefs == null) {
            prefs = ctx.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
        }

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                fetchPois(this@NextgenPoiViewModel.userLocation)
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation working. Any other error is dropped
                // here.
                if (e is CancellationException) throw e
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    fun isPoiFeatureEnabled(ctx: Context): Boolean {
        return TrmFeature.isEnabled(ctx, TrmFeature.POI)
    }

    /**
     * DateFormat.format accepts a Number as epoch milliseconds. The result holds only day and
     * month, in the device's time zone, with no year.
     */
    fun formatLongDate(l: Long): String {
        return SimpleDateFormat("dd.MM", Locale.getDefault()).format(l)
    }

    fun getUserLocation(context: Context, onLocationReceived: (Location) -> Unit) {
        val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

        // Either permission is enough, and 0 equals PackageManager.PERMISSION_GRANTED. Without
        // either permission the callback is never called.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == 0 || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == 0
        ) {
            // The last known location may be null, and then the callback is skipped.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location -> location?.let(onLocationReceived) }
        }
    }

    fun onPoiSelected(poi: TrmPoi) {
        viewModelScope.launch {
            _events.emit(Event.DetailsRequested(poi))
        }
    }

    /**
     * isDateFiltered holds a start and an end in epoch milliseconds, and either may be null.
     */
    fun filterByCategories(categories: List<String>, isDateFiltered: Pair<Long?, Long?>, isFavorites: Boolean = false) {
        viewModelScope.launch {
            _events.emit(Event.SelectedCategories(categories))

            /** No category is selected */
            if (categories.isEmpty()) {
                // With no categories, date filtering needs both dates. A start with no end falls
                // through to favorites or the full list, and the date is ignored.
                if (isDateFiltered.first != null && isDateFiltered.second != null) {
                    return@launch filterByDate(isDateFiltered.first ?: 0L, isDateFiltered.second ?: 0L, emptyList())
                } else if (isFavorites) {
                    return@launch seeFavorites()
                } else {
                    return@launch seeAll()
                }
            }

            // The base is the cached favorites or the full fetched list. Any non-null start date
            // reapplies the date filter to it, with no upper bound when the end date is null.
            val base = if (isFavorites) favorites else _lastFetchedPois.value
            val dateFrom = isDateFiltered.first
            val dateTill = isDateFiltered.second ?: Long.MAX_VALUE
            val list = if (dateFrom != null) {
                // Example: a POI active from 10 to 20 is kept for a start of 15 and a null end,
                // since 10 <= Long.MAX_VALUE and 20 >= 15.
                base.filter { poi ->
                    (poi.activeFrom?.time ?: 0L) <= dateTill && (poi.activeTill?.time ?: Long.MAX_VALUE) >= dateFrom
                }
            } else {
                base
            }

            // Matching uses the exact, case-sensitive main category name. A POI whose category has
            // no main name never matches.
            _poiCurrentList.value = list.filter { poi ->
                categories.contains(poi.poiCategory?.mainCategoryName)
            }
        }
    }

    /**
     * A range of 0 to 0 means the date filter was cleared. Then only the categories are reapplied,
     * without the favorites view.
     */
    fun filterByDate(from: Long, till: Long, isCategoryFiltered: List<String>) {
        viewModelScope.launch {
            /** Resets Date Filters when from and until are zero */
            if (from == 0L && till == 0L) {
                if (isCategoryFiltered.isNotEmpty()) {
                    // Passing no dates makes filterByCategories skip its own date step, so the two
                    // functions do not keep calling each other.
                    return@launch filterByCategories(isCategoryFiltered, Pair(null, null))
                } else {
                    return@launch seeAll()
                }
            }

            // When categories are active, the full list is first narrowed to those categories,
            // and the date filter is then applied to that result.
            val list = if (isCategoryFiltered.isNotEmpty()) {
                _lastFetchedPois.value.filter { poi -> isCategoryFiltered.contains(poi.poiCategory?.mainCategoryName) }
            } else {
                _lastFetchedPois.value
            }

            // This is an overlap test. A POI with no start counts as active from 0, and one with
            // no end never ends. Example: a POI active from 5 to 8 with a range of 8 to 12 is
            // kept, because 5 <= 12 and 8 >= 8.
            _poiCurrentList.value = list.filter { poi ->
                val poiStart = poi.activeFrom?.time ?: 0L
                val poiEnd   = poi.activeTill?.time ?: Long.MAX_VALUE
                (poiStart <= till) && (poiEnd >= from)
            }
        }
    }

    /**
     * Matches the query as a case-insensitive substring of the name, over the full fetched list,
     * so any other filter is dropped. A POI with no name never matches, and an empty query matches
     * every named POI.
     */
    fun filterPois(query: String) {
        viewModelScope.launch {
            _poiCurrentList.value = _lastFetchedPois.value.filter {
                it.name?.contains(query, true) ?: false
            }
        }
    }

    /**
     * Ids are stored as strings. If refreshList has not set prefs, getFavorites returns null, a
     * new list is built and saveFavorites writes nothing. Neither the cached favorites nor the
     * displayed list is updated here.
     */
    fun favoriteToggle(poi: TrmPoi) {
        var favs = getFavorites()

        if (favs != null) {
            if (favs.contains(poi.id.toString())) {
                favs.remove(poi.id.toString())
            } else {
                favs.add(poi.id.toString())
            }
        } else {
            favs = arrayListOf(
                poi.id.toString()
            )
        }

        saveFavorites(favs)
    }

    fun seeAll() {
        viewModelScope.launch {
            _poiCurrentList.value = _lastFetchedPois.value
        }
    }

    /**
     * Favorite ids that are not in the fetched list are left out of the result.
     */
    fun seeFavorites() {
        viewModelScope.launch {
            val favs = getFavorites()

            if (favs != null && favs.isNotEmpty()) {
                if (_lastFetchedPois.value.isNotEmpty()) {
                    val filteredPois = _lastFetchedPois.value.filter { poi -> favs.contains(poi.id.toString()) }
                    // The cached favorites are what filterByCategories narrows when isFavorites is
                    // set. They are only refreshed here, and are cleared when favorites or fetched
                    // POIs are empty.
                    favorites = filteredPois

                    _poiCurrentList.value = favorites
                } else {
                    favorites = emptyList()
                    _poiCurrentList.value = emptyList()
                }
            } else {
                favorites = emptyList()
                _poiCurrentList.value = emptyList()
            }
        }
    }

    /**
     * Sorts the full fetched list, not the displayed one, so active filters are discarded. POIs
     * with no start date come first, because Kotlin orders null before any value.
     */
    fun sortByDate() {
        viewModelScope.launch {
            _poiCurrentList.value = _lastFetchedPois.value.sortedBy { it.activeFrom }
        }
    }

    /**
     * Works like sortByDate but by name, compared case-sensitively, with unnamed POIs first.
     */
    fun sortByAlphabetically() {
        viewModelScope.launch {
            _poiCurrentList.value = _lastFetchedPois.value.sortedBy { it.name }
        }
    }

    /**
     * POIs without coordinates get Float.MAX_VALUE and end up last. The argument is used here, not
     * the stored userLocation.
     */
    fun sortByDistance(userLocation: Location) {
        viewModelScope.launch {
            _poiCurrentList.value = _lastFetchedPois.value.sortedBy { poi ->
                if (!poi.latlng.isNullOrEmpty()) {
                    poi.identifyDistance(userLocation)
                } else {
                    Float.MAX_VALUE
                }
            }
        }
    }

    /**
     * Does nothing when prefs is null. apply writes to disk asynchronously.
     */
    private fun saveFavorites(list: ArrayList<String>) {
        prefs?.let {
            val gson = Gson()
            val editor = it.edit()
            val json = gson.toJson(list)
            editor.putString("poi_favorites", json)
            editor.apply()
        }
    }

    /**
     * Returns null when prefs is unset or nothing is stored yet, since Gson returns null for null
     * input. The anonymous TypeToken subclass keeps the ArrayList<String> element type for Gson.
     */
    fun getFavorites(): ArrayList<String>? {
        prefs?.let {
            val gson = Gson()
            val json = it.getString("poi_favorites", null)
            val type = object : TypeToken<ArrayList<String>>() {}.type
            return gson.fromJson(json, type)
        }
        return null
    }

    /**
     * Suspends until the Retrofit callback fires. A non-successful HTTP status and a transport
     * failure both resume with an exception, which the caller in refreshList catches before it
     * clears isRefreshing. If api is still null, enqueue never runs and the coroutine stays
     * suspended until the scope is cancelled.
     */
    private suspend fun fetchPois(location: Location?) = suspendCancellableCoroutine<Unit> { cont ->
        api?.trmPois?.enqueue(object : Callback<List<TrmPoi>?> {
            override fun onResponse(call: Call<List<TrmPoi>?>, response: Response<List<TrmPoi>?>) {
                if (response.isSuccessful) {
                    // POIs with no category are dropped here, so every later filter sees only POIs
                    // that have a category.
                    val pois = response.body()?.filter { it.poiCategory != null }
                    val sortedPois = if (location != null) {
                        pois?.sortedBy { poi ->
                            if (!poi.latlng.isNullOrEmpty()) {
                                poi.identifyDistance(location)
                            } else {
                                Float.MAX_VALUE
                            }
                        }
                    } else {
                        pois
                    }
                    // The lists are set in a new coroutine, and the continuation is resumed
                    // without waiting for that coroutine.
                    viewModelScope.launch {
                        _lastFetchedPois.value = sortedPois ?: emptyList()
                        // Setting the fetched list here resets any filter or sort applied before
                        // the fetch.
                        _poiCurrentList.emit(_lastFetchedPois.value)
                    }
                    cont.resume(Unit)
                } else {
                    cont.resumeWithException(Exception("Failed to fetch POIs"))
                }
            }

            override fun onFailure(call: Call<List<TrmPoi>?>, t: Throwable) {
                cont.resumeWithException(t)
            }
        })
    }

    fun toggleFeatureStatus(ctx: Context, isEnabled: Boolean) {
        TrmFeature.setStatus(ctx, TrmFeature.POI, !isEnabled)
    }
}
