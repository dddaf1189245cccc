/*
 * Shows a pull-to-refresh list of locations around the device's position. Each resume and each
 * pull runs refreshLocations, which checks connectivity and then asks the location service for a
 * fix through the one shared locationRequest tracker. A fix replaces location and starts a
 * LocationLoader, whose results go to HistoryStationsCallback. Errors and timeouts become an
 * in-list message or the permission panel. Pausing cancels both the pending fix and the running
 * loader, so this work runs only between onResume and onPause, and location history changes are
 * observed while the view exists.
 */
package talnolor

import de.talnolor.app.MainConfig

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.model.BitFlags
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.LocationServiceListener
import de.talnolor.utils.AppUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import java.util.Vector

open class NearbyLocationsFragment : EventHost() {
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var permissionMessageContainer: View? = null
    var location: Location? = null
    lateinit var resultList: RecyclerView
    var currentLoader: LocationLoader? = null
    var locationService: LocationService? = null
    /**
     * Created once per fragment and so outlives each view; it starts empty, with nothing selected
     * and distances hidden.
     */
    val adapter = NearbyLocationsAdapter(NearbyLocationsAdapter.DIFF_CALLBACK).apply {
        locations = Vector()
        selected = BitFlags.ZERO
        showDistance = false
    }
    /**
     * One tracker is reused for every request, so cancelRequest in onPause names the same instance
     * that was passed to requestLocation.
     */
    val locationRequest: PositionTracker = PositionTracker(object : LocationServiceListener {
        override fun onError(error: LocationServiceListener.ErrorType) {
            AppUtils.runOnUiThread(Runnable {
                showLoading(false)
                // A missing permission swaps the list for the permission panel; any other error
                // shows as a message row instead.
                if (error == LocationServiceListener.ErrorType.NO_LOCATION_PERMISSION) {
                    showNoPositionPermissionMessage()
                } else {
                    showMessage(requireContext().getString(R.string.haf_error_no_gps))
                }
            })
        }

        override fun onLocationFound(geoPositioning: GeoPositioning) {
            // Wraps the fix as a current-position location with its accuracy and keeps it in
            // location before the search around it starts.
            val foundLocation = Location(
                type = LocationType.CURRENT_POS,
                geoPoint = geoPositioning.getPoint(),
                accuracyInMeters = LocationUtils.getAccuracyInMeters(geoPositioning)
            )
            location = foundLocation
            showLoading(true)
            val loader = LocationLoader(
                requireContext(),
                LocationGeoPosRequestParams(LocationGeoPosSearchAreaRing(foundLocation, -1), true, false)
            )
            // Kept so onPause can cancel this loader's job; the next fix replaces it.
            currentLoader = loader
            loader.setListener(HistoryStationsCallback(this@NearbyLocationsFragment))
            loader.load()
        }

        override fun onTimeout() {
            showMessage(requireContext().getString(R.string.haf_gps_not_found))
        }
    }).apply {
        listeners.add(RecentPositionFilter.INSTANCE)
        // milliseconds until onTimeout is reported
        lastUpdate = 20000L
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads an initial location from the arguments; requireArguments throws if the fragment
        // has none.
        location = requireArguments().getLocation("ARG_LOCATION_KEY")
        adapter.onLocationSelectedListener = NearbyLocationSelectedListener(this)
        locationService = LocationServiceFactory.getLocationService(requireContext())
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.haf_screen_nearby_locations, container, false) as ViewGroup
        resultList = view.findViewById(R.id.result_list)
        resultList.setHasFixedSize(true)
        resultList.setAdapter(adapter)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        val refreshLayout = swipeRefreshLayout!!
        refreshLayout.setOnRefreshListener { refreshLocations() }
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(refreshLayout)
        permissionMessageContainer = view.findViewById(R.id.container_permission_message)
        val settingsButton: View? = permissionMessageContainer!!.findViewById(R.id.button_settings_permissions)
        if (settingsButton != null) {
            settingsButton.setOnClickListener(PermissionSettingsClickListener(requireContext()))
        }
        // Bound to the view lifecycle owner, so this observer stops when the view is destroyed and
        // the next view adds a new one.
        History.getLocationHistory().getLiveItems().observe(getViewLifecycleOwner(), ListChangeObserver(this))
        return view
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which belongs to the fragment and not to this view, from the list
        // being destroyed.
        resultList.setAdapter(null)
    }

    final override fun onPause() {
        super.onPause()
        // No fix or loader result is handled while paused; onResume starts a fresh request.
        locationService?.cancelRequest(locationRequest)
        val loader = currentLoader
        if (loader != null) {
            loader.job.cancel()
            currentLoader = null
        }
    }

    final override fun onResume() {
        super.onResume()
        refreshLocations()
    }

    private fun showNoPositionPermissionMessage() {
        permissionMessageContainer?.setVisibility(View.VISIBLE)
        swipeRefreshLayout?.setVisibility(View.GONE)
    }

    private fun hideNoPositionPermissionMessage() {
        if (permissionMessageContainer?.getVisibility() == View.VISIBLE) {
            permissionMessageContainer?.setVisibility(View.GONE)
            swipeRefreshLayout?.setVisibility(View.VISIBLE)
        }
    }

    fun showLoading(isLoading: Boolean) {
        AppUtils.runOnUiThread(Runnable {
            if (!isLoading) {
                swipeRefreshLayout?.setRefreshing(false)
                adapter.setLoading(false)
            } else {
                // Picks one indicator: the swipe spinner when a pull is in progress or rows are
                // already shown, otherwise a loading row in the empty adapter; for example, an
                // empty list with no pull gets adapter.setLoading(true).
                if (swipeRefreshLayout?.isRefreshing() == true || !adapter.isEmpty()) {
                    swipeRefreshLayout?.setRefreshing(true)
                } else {
                    adapter.setLoading(true)
                }
            }
        })
    }

    fun showMessage(message: CharSequence?) {
        AppUtils.runOnUiThread(Runnable {
            showLoading(false)
            adapter.setLoading(false)
            adapter.setMessage(message)
        })
    }

    fun refreshLocations() {
        if (!AppUtils.isDeviceOnline(requireContext())) {
            showMessage(requireContext().getString(R.string.haf_error_device_offline))
            // When offline, no fix is requested, and the permission panel is hidden so the offline
            // message is visible.
            AppUtils.runOnUiThread(Runnable { hideNoPositionPermissionMessage() })
            return
        }
        AppUtils.runOnUiThread(Runnable { hideNoPositionPermissionMessage() })
        // Example: five rows and no pull give false, so no indicator appears; a pull or an empty
        // list gives true.
        showLoading(swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing() || adapter.getItemCount() == 0)
        // Throws if it runs before onAttach has set locationService.
        locationService!!.requestLocation(locationRequest)
    }

    /**
     * Holds the context passed at creation.
     */
    class PermissionSettingsClickListener(context: Context) : View.OnClickListener {
        val context: Context
        /**
         * Opens the app's system permission settings with the stored context; it is wired to the
         * settings button in the permission panel.
         */
        override fun onClick(v: View?) {
            AppUtils.openSystemPermissionSettingsForApp(context)
        }

        init {
            this.context = context
        }
    }
}
