/*
 * A form field for picking one or more locations, either through an external picker activity
 * registered for the current backend (request code 11) or through a LocationSearchFragment2
 * (request code 10), and for writing the choice into the form JSON. In parallel it can get a
 * device fix from LocationManager, query the field's geo URL for nearby locations, sort them by
 * distance and preselect the nearest one while nothing is chosen. The selection, sortedLocations
 * and loadingState are shared between the UI callbacks, the location listener and the HTTP task
 * callback. setLoadingState dereferences itemViewHolder, so createView must have run before any
 * state change. onResume starts the location search and onPause stops it together with any pending
 * lookup.
 */
package talnolor


import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater

import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiListItem

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class LocationPickerViewType(presenter: LayoutFieldPresenter) : BaseFragment(presenter),
        LocationListener {
    /**
     * Current selection; null and empty both mean nothing is chosen. Outside "via" mode only the
     * first element is written by fillObject and passed to the external picker.
     */
    @JvmField var locations: List<de.talnolor.model.Location>? = null
    /**
     * Nearby results of the last successful geo lookup, nearest first. Once this is non-null,
     * requestLocation returns early and starts no further fix search.
     */
    @JvmField var sortedLocations: ArrayList<de.talnolor.model.Location>? = null
    /**
     * Saved and restored with the field state, and passed from onResume as
     * permissionAlreadyRequested, so the permission prompt is not shown again after recreation.
     */
    @JvmField var permissionRequested: Boolean = false
    /**
     * Pending geo lookup. It is cancelled before a new one starts and in stopLocationUpdates, so
     * an older lookup is not left running next to a newer one.
     */
    @JvmField var locationLoader: HttpRequestTask<List<de.talnolor.model.Location>>? = null

    /** one of LOADING_STATE_* constants  */
    @JvmField var loadingState: Int = 0
    /**
     * Most recent device fix. onOpen hands it to the search fragment so that fragment can show the
     * user's position.
     */
    @JvmField var lastLocation: Location? = null
    /**
     * Posted on the list item view THRESHOLD_LOCATION_REQUEST_TIME (30 000 ms) after a fix has
     * been requested.
     */
    @JvmField var locationTimeout: LocationTimeoutRunnable? = null

    /**
     * Created in createView. setLoadingState dereferences it with !!, so it must exist before any
     * loading state change.
     */
    @JvmField var itemViewHolder: ListItemViewWrapper? = null

    /**
     * Checks how many locations are selected against the optional minCount and maxCount of the
     * content model, and stores a localized message in name when a bound is broken. Example:
     * minCount 1 with no selection gives count 0 < 1, so it fails with the min message formatted
     * with "0".
     */
    inner class LocationCountValidator(viewType: LocationPickerViewType) : AbstractRequest(viewType, null) {
        override fun process(caller: BaseFragment, report: Boolean): Boolean {
            // A null selection counts as zero locations.
            val count = locations?.size ?: 0

            val minCount = presenter.model.contentModel.minCount
            if (minCount != null && count < minCount.toInt()) {
                name = context().getString(R.string.eos_ms_tickeos_validator_locationcount_min, count.toString())
                return false
            }

            val maxCount = presenter.model.contentModel.maxCount
            if (maxCount != null && count > maxCount.toInt()) {
                name = context().getString(R.string.eos_ms_tickeos_validator_locationcount_max, count.toString())
                return false
            }

            return true
        }
    }

    override fun isValid(report: Boolean): Boolean {
        if (!super.isValid(report)) {
            return locations == null || locations!!.isEmpty()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 10 is the one onOpen passes to setTargetFragment for the search fragment.
        if (requestCode == 10) {
            // RESULT_FIRST_USER is treated as success as well. Any other result code leaves the
            // selection unchanged.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER) {
                val locations = data!!.getParcelableArrayListExtra<de.talnolor.model.Location>(LocationSearchFragment2.LOCATION_KEY)
                setLocations(locations)
                return
            }
        } else if (requestCode == 11) {
            // Request code 11 is the external picker started by onOpen.
            val productInfoObject = Tracking.TrackingObject.KIND_CALLBACK
            var locInfo: LocationInfo? = null
            var error: Throwable? = null
            try {
                // A non-OK result leaves the selection untouched, but the finally block still
                // sends a failure event.
                if (resultCode == Activity.RESULT_OK) {
                    locInfo = data!!.getParcelableExtra<LocationInfo>("de.rendavia.mticket.TickeosLibrary.LOCATION")
                    if (locInfo != null) {
                        setLocations(Collections.singletonList(ParcelableProduct.toGeoLocation(locInfo)))
                    } else {
                        // An OK result that carries no location clears the selection.
                        setLocations(null)
                    }
                }
            } catch (e: Throwable) {
                // The throwable is kept so the finally block can attach it to the event, and is
                // then rethrown.
                error = e
                throw e
            } finally {
                // send feedback after handling callback
                val productInfoResult = if (resultCode == Activity.RESULT_OK) Tracking.TrackingResult.RESULT_SUCCESS else Tracking.TrackingResult.RESULT_FAIL
                // locInfo is still null here when the result was not OK or reading it failed, and
                // it is serialized as such.
                val productData = JsonObject()
                productData.p(CallbackJson.gson.q(locInfo), "productData")
                LibraryInternal.sendInvocationEvent(context(), ProductErrorEvent(productInfoObject, "locationPicker", productData, productInfoResult, error))
            }
        }
    }

    override fun createView(inflater: LayoutInflater, model: FieldModel): ListItemView {
        // The item starts with the default "Choice" text and a map marker icon. Its left icon view
        // is the one setLoadingState switches to loading.
        val view = EosUiListItem(context(), null, R.attr.eosUiListItemIconLabelStyle)
        itemViewHolder = ListItemViewWrapper(view)

        itemViewHolder!!.setPrimaryText(context().resources.getString(R.string.eos_ms_choice_default_value))
        itemViewHolder!!.setLeftIconRes(R.drawable.eos_ui_ic_map_marked)

        // now apply the loading state as needed
        setLoadingState(loadingState)
        return itemViewHolder!!
    }

    override fun onPause() {
        stopLocationUpdates()
    }

    override fun onResume() {
        resumed = true

        // A pending permission request is passed on, so requestLocation does not ask a second
        // time.
        requestLocation(permissionRequested)
    }

    override fun onOpen(itemView: ListItemView) {
        // An external picker registered in the shared extras for the active backend takes
        // precedence. The search fragment is used when none is registered or when no activity
        // handles the intent.
        if (AppConfig.currentBackend().isActive) {
            val integrationId = LibraryInternal.sharedExtras.getParcelable<Intent>("de.rendavia.mticket.TickeosLibrary.LOCATIONPICKER." + AppConfig.currentBackend().id)
            if (integrationId != null) {
                val locInfoIntent = Intent(integrationId)
                locInfoIntent.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND", AppConfig.currentBackend().id)
                // Only the first selected location is copied into the LocationInfo that pre-fills
                // the external picker.
                if (locations != null && locations!!.isNotEmpty()) {
                    val input = locations?.get(0)
                    val locationInfo = LocationInfo()
                    locationInfo.kind = input?.type2
                    locationInfo.name = input?.id
                    locationInfo.label = input?.name
                    locationInfo.address = input?.region
                    // A platform Location is attached only when the input has coordinates;
                    // otherwise the location stays null.
                    if (input?.hasCoordinates() == true) {
                        val location = Location("mobileshop")
                        location.latitude = input.lat.toDouble()
                        location.longitude = input.lon.toDouble()
                        locationInfo.location = location
                    } else {
                        locationInfo.location = null
                    }
                    locInfoIntent.putExtra("de.rendavia.mticket.TickeosLibrary.LOCATION", locationInfo)
                }
                try {
                    // Returning skips the fallback. ActivityNotFoundException is logged and
                    // control falls through to the search fragment.
                    startActivityForResult(locInfoIntent, 11)
                    return
                } catch (e: ActivityNotFoundException) {
                    ChunkedLogger.logThrowable(TAG, e)
                }

            }
        }
        var station: String? = null
        if (locations != null && locations!!.isNotEmpty()) {
            station = CollectionUtils.getFromEnd(1, locations!!).completeName
        }
        // The selection is copied, so changes the fragment makes to its list do not change
        // locations directly.
        val list = if (locations != null) ArrayList(locations!!) else null
        val model = presenter.model
        val searchUrl = if (model.contentModel.searchUrl != null) UrlQueryParser.resolve(model.contentModel.searchUrl) else ""
        val fragment = LocationSearchFragment2(searchUrl, station, model.text, list)
        // In "via" mode the field holds several locations. Here the fragment's allowed count is
        // bounded by minCount and maxCount when they are set.
        if (VISIBLE_IF_MODE_NEG == model.visibleIfType) {
            val maxCount = model.contentModel.maxCount
            val minCount = model.contentModel.minCount
            val minMaxTrip = fragment.minMaxTrip
            if (maxCount != null) minMaxTrip.max = maxCount.toInt()
            if (minCount != null) minMaxTrip.min = minCount.toInt()
        }
        // While a fix lookup is running, the fragment's chooser mode and loading indicator follow
        // that lookup.
        val myLocationLoading = loadingState == LOADING_STATE_MY_LOCATION
        fragment.isMultipleChooserMode = myLocationLoading
        if (fragment.isAdded) {
            fragment.setLoading(fragment.searchText != null || myLocationLoading)
        }
        fragment.myLocation.applyLocation(lastLocation)
        // Request code 10 routes the fragment's result back to onActivityResult.
        fragment.setTargetFragment(presenter.host.targetFragment, 10)
        // Nearby results found so far are shown before the user types anything.
        if (sortedLocations != null) {
            fragment.locations = ArrayList(sortedLocations!!)
        }
        // This tag must match the one built in getLocationFragment, or later location updates will
        // not find the open fragment.
        showFragment(fragment, "field:" + presenter.host.product.productIdentifier + "/" + presenter.model.value + "/" + presenter.model.visibleIfType + "/" + LOCATION)
    }

    override fun fillObject(src: JsonObject, setJson: Boolean, skipInvisible: Boolean) {
        // Nothing is written when the selection is null or empty.
        if (locations != null && locations!!.size > 0) {
            // "via" mode writes the whole list as a JSON array; every other mode writes only the
            // first location as an object.
            if (VISIBLE_IF_MODE_NEG == presenter.model.visibleIfType) {
                putValue(src, JsonUtils.json.q(locations))
            } else {
                putValue(src, JsonUtils.json.q(locations!![0]))
            }
        }
    }

    override fun onRestoreState(state: Bundle) {
        permissionRequested = state.getBoolean(key(LocationPickerViewType::class.java, "REQ_PERMISSION"))
        val l2s = state.getParcelableArrayList<de.talnolor.model.Location>(key(LocationPickerViewType::class.java, "LOCATIONS"))
        // Missing saved locations leave the current value in place instead of clearing it.
        if (l2s != null) {
            this.locations = l2s
        }
    }

    override fun onSaveState(state: Bundle) {
        state.putBoolean(key(LocationPickerViewType::class.java, "REQ_PERMISSION"), permissionRequested)
        // Null locations are not saved, so a restore then keeps whatever value the field already
        // has.
        if (locations != null) {
            state.putParcelableArrayList(key(LocationPickerViewType::class.java, "LOCATIONS"), ArrayList(locations!!))
        }
    }

    override fun onValueRestored(value: String?) {
        // "{}" is treated like no value: no parse and no display text update. The loading state is
        // reapplied either way.
        if (value != null && value != "{}") {
            try {
                locations = parseLocations(value)
            } catch (e: JsonParseException) {
                // An unparseable value clears the selection, so the display text is set from null.
                ChunkedLogger.logThrowable(TAG, e)
                locations = null
            }

            setRestoredDisplayText(toDisplayText(locations), true)
        }
        setLoadingState(loadingState)
    }

    override fun setLabelFor(itemView: ListItemView, text: String?, priority: Int) {
        // Priority 1 with no text falls back to the default "Choice" label.
        if (priority == 1 && text == null) {
            // use the default "Choice" label
            super.setLabelFor(itemView, context().resources.getString(R.string.eos_ms_choice_default_value), priority)
        } else {
            super.setLabelFor(itemView, text, priority)
        }
    }

    /* --- LocationListener interface --- */

    override fun onLocationChanged(location: Location) {
        // Called by the single update requested in requestLocation. The fresh fix is passed on
        // with closeManager true, which ends the loading state and allows preselection.
        lastLocation = location

        // update locationFragment?
        var fragment = getLocationFragment() as LocationSearchFragment2?
        if (fragment != null) {
            fragment.myLocation.applyLocation(location)
        }
        handleLocationUpdate(location, true)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onSetValue(value: String?) {
        // parseLocations returns null for input it cannot read, which sets null display text and
        // clears the selection.
        val locations = parseLocations(value)
        setDisplayText(toDisplayText(locations), true)
        this.locations = locations
    }

    /**
     * Looks up the search fragment by the same tag showFragment used. Returns null when there is
     * no target fragment or no fragment holder.
     */
    fun getLocationFragment(): androidx.fragment.app.f? {
        val fragment = presenter.host.targetFragment
        if (fragment != null) {
            val tfm = fragment.hostActivity.fragmentHolder()
            if (tfm != null) {
                val fragmentTag = "field:" + presenter.host.product.productIdentifier + "/" + presenter.model.value + "/" + presenter.model.visibleIfType + "/" + LOCATION

                return tfm.fragmentManager.H(fragmentTag)
            }
        }
        return null
    }

    /** Accepts location update. Sends request to the server to search for locations around new position.  */
    fun handleLocationUpdate(location: Location, closeManager: Boolean) {
        // closeManager is false for a cached fix while a fresh single update is still pending. In
        // that case the loading icon stays on and no preselection happens; the later fix calls
        // this again with true.
        lastLocation = location

        // update locationFragment?
        val fragment = getLocationFragment() as LocationSearchFragment2?
        if (fragment != null) {
            fragment.myLocation.applyLocation(location)
        }

        // The loading state stays on until a response arrives or one of the early exits below
        // resets it.
        setLoadingState(LOADING_STATE_MY_LOCATION)

        // Without a geo URL there is nothing to query, so loading ends right away.
        if (presenter.model.contentModel.geoUrl == null) {
            ChunkedLogger.log(TAG, "handleMyLocationUpdate: geo_url == null")
            setLoadingState(LOADING_STATE_NONE)
            return
        }

        val request: LocationRequest2
        try {
            // Any failure while building the request resets the loading state and drops the
            // update.
            request = LocationRequest2.create(context(),
                    if (presenter.model.contentModel.geoUrl != null) UrlQueryParser.resolve(presenter.model.contentModel.geoUrl) else "",
                    location)
        } catch (e: Exception) {
            ChunkedLogger.logWithThrowable(TAG, "handleMyLocationUpdate", e)
            setLoadingState(LOADING_STATE_NONE)
            return
        }

        val task = object : HttpRequestTask.TaskListener<List<de.talnolor.model.Location>> {

            override fun onResponse(result: LoaderResult<List<de.talnolor.model.Location>>) {
                // Only the final lookup clears loading. An intermediate lookup leaves the icon
                // spinning.
                if (closeManager) {
                    setLoadingState(LOADING_STATE_NONE)
                }

                val round = result.response
                // Non-200 responses and empty data leave both the selection and sortedLocations
                // unchanged.
                if (round != null && round.httpResponse.statusCode() == 200) {

                    val loaded = result.data
                    if (loaded != null && !loaded.isEmpty()) {

                        // sort on distance to current fix
                        val latitude = location.latitude
                        val longitude = location.longitude
                        val size = loaded.size
                        val sorted: ArrayList<de.talnolor.model.Location>
                        // Zero or one result needs no sorting.
                        if (size <= 1) {
                            sorted = ArrayList(loaded)
                        } else {
                            // distances[i] holds the distance in metres from the fix to loaded[i].
                            // Location.distanceBetween writes it into results[0].
                            val distances = FloatArray(size)
                            val results = FloatArray(1)
                            for (i in 0 until size) {
                                val loc = loaded[i]
                                Location.distanceBetween(latitude, longitude, loc.lat.toDouble(), loc.lon.toDouble(), results)
                                distances[i] = results[0]
                            }
                            // Indices are sorted instead of the locations, so each distance stays
                            // tied to its entry. Example: with distances [500, 120, 900] sorted
                            // nearest first, indices become [1, 0, 2] and sorted is loaded[1],
                            // loaded[0], loaded[2].
                            val indices = Array(size) { it }
                            Arrays.sort(indices, DistanceComparator(distances))
                            sorted = ArrayList(size)
                            for (i in 0 until size) {
                                sorted.add(loaded[indices[i]])
                            }
                        }

                        if (closeManager) {
                            // The nearest result is preselected only on the final lookup and only
                            // while the field is not yet selected, so an existing choice is not
                            // replaced.
                            if (!isSelected) {
                                setLocations(Collections.singletonList(sorted[0]))
                                val autoSet = SpannableStringBuilder().apply {
                                    append("  ")
                                    append(context().getString(R.string.eos_ms_tickeos_location_auto_set))
                                    setSpan(ImageSpan(context(), R.drawable.eos_ms_tickeos_ic_action_place), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }

                        // update state
                        sortedLocations = sorted

                        // update location view if open
                        if (presenter.model.contentModel.searchUrl != null) {
                            // An open search fragment gets a copy of the sorted results. Its
                            // loading indicator stays on only while a search text is set.
                            val locationFragment = getLocationFragment() as LocationSearchFragment2?
                            if (locationFragment != null) {
                                locationFragment.locations = ArrayList(sorted)
                                locationFragment.isMultipleChooserMode = false
                                if (locationFragment.isAdded) {
                                    locationFragment.setLoading(locationFragment.searchText != null)
                                }
                            }
                        }
                    }
                }
            }

            override fun onSessionExpired() {
                // ignore
            }
        }

        // A previous lookup is cancelled so its response cannot land after this newer one.
        if (locationLoader != null) {
            locationLoader!!.cancel(true)
            locationLoader = null
        }

        locationLoader = HttpRequestTask(task)
        locationLoader!!.executeRequest(request, TAG)
    }

    /** Tries to find out the current user position. If no permission was available a dialog will be shown.  */
    fun requestLocation(permissionAlreadyRequested: Boolean) {
        // The search runs only when the stored preference (default true) and the backend both
        // allow location, and a geo URL exists. Otherwise updates are stopped.
        val showLocation = PreferenceStore.getBoolean2(context(), KEY_SHOW_LOCATION, true) && AppConfig.currentBackend().isLocationEnabled()
        if (showLocation && presenter.model.contentModel.geoUrl != null) {
            // An ongoing lookup or existing nearby results make a new search unnecessary.
            if (loadingState != LOADING_STATE_NONE) {
                return
            }
            if (sortedLocations != null) {
                return
            }

            // check permission
            if (ReceiverRegistry.checkPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without fine location permission the user is asked at most once, through a
                // rationale dialog or the system request. Either way updates stop and the method
                // returns; onResume calls it again later.
                if (!permissionAlreadyRequested && canRequestPermission()) {
                    permissionRequested = true
                    val hostFragment = presenter.fragment
                    if (hostFragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionDialog(false)
                    } else {
                        hostFragment.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
                stopLocationUpdates()
                return
            }

            // check shown state (show dialog instead if not shown)
            val wasShown = ServiceLocator.getService(context()).sharedPreferences
                    .contains("tickeos_stgeo")
            // If the shared-preferences key has never been written, a dialog asks first. After a
            // permission request the preference is instead set to true silently and the search
            // goes on.
            if (!wasShown) {
                if (permissionAlreadyRequested) {
                    // remember the value but do not show the dialog
                    PreferenceStore.putBoolean2(context(), KEY_SHOW_LOCATION, true)
                } else {
                    showPermissionDialog(true)
                    return
                }
            }

            // Any earlier listener and lookup are cleared before a new request is registered.
            stopLocationUpdates()

            val packageManager = context().packageManager
            val packageName = context().packageName
            val hasFine = packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, packageName) == PackageManager.PERMISSION_GRANTED
            val hasCoarse = packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, packageName) == PackageManager.PERMISSION_GRANTED
            val manager = context().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // try to find a recent location and use that as start
            var lastLocation: Location? = null
            // A cached fix is looked for in this order: GPS, then network, then passive. Each
            // provider is used only when the matching permission is held.
            if (hasFine)
                lastLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (lastLocation == null && (hasFine || hasCoarse))
                lastLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastLocation == null && hasFine)
                lastLocation = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)

            // try to find a good fix in background
            var singleUpdateSuccess = false
            val criteria = Criteria()
            criteria.horizontalAccuracy = Criteria.ACCURACY_MEDIUM
            // One single update is requested, using the medium-accuracy criteria, as soon as an
            // enabled provider exists. The loop then breaks after that first enabled provider,
            // whether the request succeeded or not.
            val providers = manager.getProviders(criteria, true)
            if (providers != null) {
                loop@ for (provider in providers) {
                    if (manager.isProviderEnabled(provider)) {
                        try {
                            manager.requestSingleUpdate(criteria, this, null)
                            singleUpdateSuccess = true
                            setLoadingState(LOADING_STATE_MY_LOCATION)
                        } catch (e: IllegalArgumentException) {
                            ChunkedLogger.logWithThrowable(TAG, "requestLocation", e)
                        }

                        break@loop
                    }
                }
            }

            // if we found a fix earlier just use this one
            if (lastLocation != null) {
                // With a single update pending, the cached fix is only an intermediate lookup
                // (closeManager false). Without one, this lookup is final.
                handleLocationUpdate(lastLocation, !singleUpdateSuccess)
            }

            // The timeout runnable is posted after 30 000 ms.
            listItemView.view.postDelayed(locationTimeout, THRESHOLD_LOCATION_REQUEST_TIME.toLong())
            return
        }
        stopLocationUpdates()
    }

    fun setLoadingState(newState: Int) {
        loadingState = newState

        val leftIconRender = itemViewHolder!!.listItem
        // The spinner shows only while a fix lookup is running and the field is not selected.
        val loading = loadingState == LOADING_STATE_MY_LOCATION && !isSelected
        if (leftIconRender.leftIconView != null) {
            leftIconRender.leftIconView.setLoading(loading)
        }
    }

    fun setLocations(locations: List<de.talnolor.model.Location>?) {
        this.locations = locations
        // The loading state is reapplied so the icon is recomputed for the new selection.
        setDisplayText(toDisplayText(locations), true)
        setLoadingState(loadingState)
    }

    fun showPermissionDialog(disable: Boolean) {
        // The same listener handles every button. The settings button is added only when disable
        // is false.
        val listener = PermissionDialogListener(this, disable)
        val builder = DialogUtils.createDialogBuilder(context(), R.string.eos_ms_tickeos_title_permission_required_findlocationstation, R.string.eos_ms_tickeos_msg_permission_required_findlocationstation)
        builder.d(R.string.eos_ms_dialog_cancel, listener)
        builder.h(R.string.eos_ms_dialog_set, listener)
        if (!disable) {
            builder.f(R.string.eos_ms_dialog_settings, listener)
        }
        builder.m()
    }

    fun stopLocationUpdates() {
        val packageManager = context().packageManager
        val packageName = context().packageName
        val hasFine = packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, packageName) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, packageName) == PackageManager.PERMISSION_GRANTED
        // Location updates are removed only when a location permission is held. The lookup is
        // cancelled and loading is reset in every case.
        if (hasFine || hasCoarse) {
            val lm = context().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.removeUpdates(this)
        }
        if (locationLoader != null) {
            locationLoader!!.cancel(true)
            locationLoader = null
        }
        setLoadingState(LOADING_STATE_NONE)
    }

    companion object {

        private val TAG = "ViewTypeLocation"

        /**
         * A visibleIfType equal to this value puts the field into multi-location mode.
         */
        val VISIBLE_IF_MODE_NEG = "via"

        internal val KEY_SHOW_LOCATION = CustomerLanguageKey.CHECKBOX_STATION_GEOLOCATION

        @JvmStatic
        fun toDisplayText(locations: List<de.talnolor.model.Location>?): String? {
            if (locations == null || locations.size == 0) {
                return null
            } else {
                val builder = StringBuilder()
                var count = 0
                for (loc in locations) {
                    if (count > 0) {
                        builder.append("\n")
                    }
                    builder.append(loc.completeName)
                    ++count
                }
                return builder.toString()
            }
        }

        @JvmStatic
        fun parseLocations(value: String?): List<de.talnolor.model.Location>? {
            try {
                val location = JsonUtils.json.f(de.talnolor.model.Location::class.java, value) ?: return null
                return Collections.singletonList(location)
            } catch (e: JsonParseException) {
                try {
                    return JsonUtils.json.g<List<de.talnolor.model.Location>>(value, de.talnolor.model.Location.LIST_TYPE)
                } catch (e2: JsonParseException) {
                    ChunkedLogger.logThrowable(TAG, e2)
                    return null
                }

            }

        }

    }

}

/**
 * Milliseconds, so 30 seconds.
 */
private val THRESHOLD_LOCATION_REQUEST_TIME = 30 * 1000
private val LOCATION = "LOCATION"
/**
 * Values of loadingState: no lookup running, or a fix and nearby lookup in progress.
 */
private val LOADING_STATE_NONE = 0
private val LOADING_STATE_MY_LOCATION = 1
