/*
 * Shows points of interest in a swipe-refreshable list with a Featured tab and a Favorites tab,
 * and a map view that a button swaps in for the list. onResume builds the adapter, with the last
 * known location when location permission was granted, and calls viewModel.getAllPoi(). A single
 * observer of poiResult stores featuredPois, sorted by distance when a location is known, fills
 * the list, installs the options menu and starts loading category icons for the map. Every filter
 * or sort derives currentList from featuredPois and passes it through updatePoiList, which redraws
 * markers through onMapReady while the map is visible. The featuredTab flag routes refreshes,
 * results and map toggles.
 */
package com.siemens.sdk.flow.poi.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.data.TrmPoiCategory
import com.siemens.sdk.flow.poi.domain.PoiAdapter
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity

class PoiFragment
 :
    Fragment(),
    OnMapReadyCallback {

    // Created in onCreate; used only to download category marker icons.
    private lateinit var glide: RequestManager
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val viewModel: PoiViewModel by viewModels()
    // Last full result on the Featured tab. It is null until the first load, which tab selection
    // and onResume use as "not loaded yet"; every filter starts from it.
    private var featuredPois: List<TrmPoi>? = null
    // Currently filtered or sorted subset. Null means no filter, and then onMapReady falls back to
    // featuredPois.
    private var currentList: List<TrmPoi>? = null
    // Last known location from the fused client; stays null without permission or when the client
    // has none, and distance sorting then refuses to run.
    private var userLocation: Location? = null
    // True while tab 0 is selected. It decides whether a refresh reloads from the view model,
    // whether results update the list and whether map toggling touches the search button and menu.
    private var featuredTab = true

    // Provider currently registered with the activity; set back to null when the Favorites tab
    // removes it.
    private var poiMenuProvider: MenuProvider? = null
    private lateinit var poiSearchBarButton: FloatingActionButton
    private lateinit var poiMapsButton: FloatingActionButton
    private lateinit var poiSearchBar: ConstraintLayout
    private lateinit var poiSearchInput: TextInputEditText
    private lateinit var poiSearchQueryButton: Button
    private lateinit var poiLayout: RelativeLayout
    private lateinit var poiRecyclerView: RecyclerView
    private lateinit var poiEmpty: TextView
    private lateinit var poiFavoriteEmpty: TextView
    private lateinit var poiTabLayout: TabLayout
    private lateinit var poiSwipeRefresh: SwipeRefreshLayout
    private lateinit var poiMapsView: MapView
    private lateinit var adapter: PoiAdapter

    // Categories whose icon download was already started, deduplicated by name.
    private val loadedCategories = arrayListOf<TrmPoiCategory>()
    // Filled asynchronously when each icon arrives; a category without an entry gets the default
    // marker.
    private val categoriesIcons = mutableMapOf<TrmPoiCategory, Bitmap>()
    // One inflated view shared by every marker's info window; only its title text is changed per
    // marker.
    private lateinit var poiMarkerInfoWindow: ViewGroup
    private lateinit var poiShimmer: ShimmerFrameLayout

    // Builds the options menu from featuredPois as it is at inflation time, so setMenuProvider
    // must run again for the menu to reflect new data or the map mode.
    private fun createMenuProvider() = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(requireContext().getString(R.string.trm_poi_see_all))
            // Distance sorting is offered only in list mode; toggleMapView re-registers the
            // provider so this check is re-evaluated.
            if (poiMapsView.visibility != View.VISIBLE) {
                menu.add(requireContext().getString(R.string.trm_poi_sort_by_distance))
            }

            // The value 1 shl 18 is used as this submenu's item id and as the group id of its
            // category entries.
            val sub = menu.addSubMenu(
                0,
                1 shl 18,
                0,
                R.string.trm_poi_filter_by_category
            )
            // Collects distinct main category names in order of first appearance, skipping nulls;
            // categories A, B, A and none give [A, B].
            val categoriesArray = arrayListOf<String>()
            featuredPois?.forEach { trmPoi: TrmPoi ->
                val cat = trmPoi.poiCategory
                val mainName = cat?.mainCategoryName

                if (!categoriesArray.contains(mainName) && mainName != null) {
                    categoriesArray.add(mainName)
                }
            }
            categoriesArray.forEach { catName ->
                sub.add(
                    1 shl 18,
                    0,
                    0,
                    catName
                )
            }

            // The static filters menu is inflated after the dynamic items.
            menuInflater.inflate(R.menu.menu_poi_filters, menu)
        }

        // Items are told apart by their title text, not by id. Selecting the submenu header
        // returns false so that only its entries apply a filter.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.toString() == requireContext().getString(R.string.trm_poi_filter_by_category)) {
                return false
            }
            when {
                menuItem.toString() == requireContext().getString(R.string.trm_poi_see_all) -> {
                    removeAllFilters()
                }
                menuItem.toString() == requireContext().getString(R.string.trm_poi_sort_by_distance) -> {
                    sortByNearestDistance()
                }
                else -> {
                    // Any title other than the two fixed ones is treated as a category name.
                    filterByCategory(menuItem.toString())
                }
            }
            // Clears the search field so it no longer shows a query once another filter has
            // replaced the list.
            poiSearchInput.setText("")
            return true
        }

        override fun onMenuClosed(menu: Menu) {
        }

        override fun onPrepareMenu(menu: Menu) {
        }
    }

    private fun createTabSelectListener() = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        // Hides every content view and shows the shimmer while switching; each branch below shows
        // what its tab needs.
        override fun onTabSelected(tab: TabLayout.Tab?) {

            poiRecyclerView.visibility = View.GONE
            poiEmpty.visibility = View.GONE
            poiFavoriteEmpty.visibility = View.GONE

            startShimmer()

            val position = tab?.position ?: 0

            // Empties the adapter so rows from the previous tab are not shown during the switch.
            adapter.submitList(emptyList())

            // Switching tabs always returns to list mode; toggleMapView flips the map back to the
            // list.
            if (poiMapsView.visibility == View.VISIBLE) {
                toggleMapView()
            }

            if (position == 0) {

                featuredTab = true

                // Without loaded data, a reload is requested and the method returns with the
                // shimmer still running; the poiResult observer stops it when results arrive.
                if (featuredPois == null) {
                    viewModel.getAllPoi()
                    return
                }
                removeAllFilters()
                poiRecyclerView.scrollToPosition(0)
                poiSearchBarButton.visibility = View.VISIBLE
                poiMapsButton.visibility = View.VISIBLE
                if (poiMenuProvider == null) {
                    setMenuProvider()
                }
                poiRecyclerView.visibility = View.VISIBLE
            }

            // The Favorites tab hides search and removes the menu, so category, name and distance
            // filters cannot be applied to favorites.
            if (position == 1) {

                featuredTab = false
                poiSearchBar.visibility = View.GONE
                poiSearchBarButton.visibility = View.GONE

                loadFavorites()

                poiMenuProvider?.let {
                    requireActivity().removeMenuProvider(it)

                    poiMenuProvider = null
                }
            }

            // Reached for tab 0 with data already loaded and for tab 1.
            stopShimmer()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    // Shown when a filter matches nothing. The refresh flag is cleared through post so that it
    // runs after the post that set it to true earlier in the same filter call.
    private fun displayEmptyList() {
        poiSwipeRefresh.post {
            poiSwipeRefresh.isRefreshing = false
        }
        poiRecyclerView.visibility = View.GONE
        poiEmpty.visibility = View.VISIBLE
    }

    // Keeps POIs whose main category name equals the given text exactly; it does nothing while
    // featuredPois is null.
    private fun filterByCategory(category: String) {
        if (featuredPois != null) {

            poiSwipeRefresh.post {
                poiSwipeRefresh.isRefreshing = true
            }

            val filtered = featuredPois?.filter { trmPoi ->
                val cat = trmPoi.poiCategory
                cat?.mainCategoryName == category
            }

            if (filtered.isNullOrEmpty()) {
                displayEmptyList()
            } else {
                // Copied into a new list before being handed to the adapter.
                currentList = ArrayList(filtered)
                updatePoiList(currentList)
            }
        }
    }

    // Matches whole names ignoring case, not substrings, so "cafe" matches "Cafe" but not "Cafe
    // Central".
    private fun filterByName(name: String) {
        if (featuredPois != null) {

            poiSwipeRefresh.post {
                poiSwipeRefresh.isRefreshing = true
            }

            val filtered = featuredPois?.filter { trmPoi ->
                trmPoi.name != null && trmPoi.name?.equals(name, ignoreCase = true) == true
            }

            if (filtered.isNullOrEmpty()) {
                displayEmptyList()
            } else {
                currentList = ArrayList(filtered)
                updatePoiList(currentList)
            }
        }
    }

    // Favorites are stored as id strings and matched against poi.id.toString(). They are taken
    // from featuredPois, so they can appear only after the featured list has loaded.
    private fun loadFavorites() {
        adapter.submitList(null)
        poiSwipeRefresh.post {
            poiSwipeRefresh.isRefreshing = true
        }

        val favIds = viewModel.getFavorites()
        if (!favIds.isNullOrEmpty() && !featuredPois.isNullOrEmpty()) {

            // Even with stored ids and loaded POIs the result can be empty; an empty list is then
            // submitted rather than showing the favorites-empty message.
            featuredPois?.filter { poi ->
                favIds.contains(poi.id.toString())
            }.run {
                currentList = this
                updatePoiList(currentList)
            }
        } else {
            poiSwipeRefresh.post {
                poiSwipeRefresh.isRefreshing = false
            }
            poiRecyclerView.visibility = View.GONE
            poiEmpty.visibility = View.GONE
            poiMapsButton.visibility = View.GONE
            // Shown when there are no stored favorites or nothing has loaded yet; the map button
            // is hidden in that case.
            poiFavoriteEmpty.visibility = View.VISIBLE
        }
    }

    // Passed to the adapter as its favorite callback; toggling the favorite is left to the view
    // model.
    fun onFavoriteToggle(poi: TrmPoi) {
        viewModel.favoriteToggle(poi)
    }

    // Returning true consumes the click so the map's default marker handling is skipped. The info
    // window is therefore shown here, and the camera centres on the marker at zoom 10.
    private fun onMarkerClickZoom(map: GoogleMap, marker: Marker): Boolean {
        marker.showInfoWindow()
        val cameraPosition =
            CameraPosition.builder().target(marker.position).zoom(10f).build()
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                cameraPosition
            )
        )
        return true
    }

    private fun onMarkerSelected(marker: Marker) {
        // Markers carry only the POI name as title, so the first POI with that name is opened when
        // names repeat.
        val item = featuredPois?.first { it.name == marker.title }

        item?.let {
            openPoiDetails(it)
        }
    }

    fun openPoiDetails(poi: TrmPoi) {
        val intent = Intent(requireContext(), PoiDetailsActivity::class.java)
        // The activity is started with FLAG_ACTIVITY_NEW_TASK, and the POI is passed under the
        // extra key "poi".
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("poi", poi)
        startActivity(intent)
    }

    private fun removeAllFilters() {
        poiSwipeRefresh.post {
            poiSwipeRefresh.isRefreshing = true
        }
        // Clearing currentList also makes the next map redraw use the full featured list.
        currentList = null
        updatePoiList(featuredPois)
    }

    private fun setMenuProvider() {
        val menuHost = requireActivity()
        var featuredMenu = poiMenuProvider

        // The previous provider is removed first so that only one filter menu is registered at a
        // time.
        if (featuredMenu != null) {
            menuHost.removeMenuProvider(featuredMenu)
        }
        featuredMenu = createMenuProvider()
        // Tied to the view lifecycle and RESUMED, so the menu appears only while the fragment is
        // resumed and disappears with its view.
        menuHost.addMenuProvider(featuredMenu, viewLifecycleOwner, Lifecycle.State.RESUMED)
        poiMenuProvider = featuredMenu
    }

    @SuppressLint("CheckResult")
    private fun setupMapView(pois: List<TrmPoi>) {

        for (poi in pois) {
            val category = poi.poiCategory

            // Deduplicates by category name, while icons are later stored and looked up by
            // category id.
            val categoryAlreadySaved = loadedCategories.any {
                it.name == category?.name
            }

            if (!categoryAlreadySaved) {
                category?.let {
                    loadedCategories.add(it)

                    glide.asBitmap()
                        .load("https://images.example/poi_category_icon.jpg")
                        .circleCrop()
                        .into(object : CustomTarget<Bitmap>(50, 50) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Converts 50 dp to pixels with rounding: at density 2.0, 50 × 2 +
                                // 0.5 = 100.5, which becomes 100 px.
                                val iconSizePx = (50f * requireContext().resources.displayMetrics.density + 0.5f).toInt()
                                val scaledBitmap = Bitmap.createScaledBitmap(resource, iconSizePx, iconSizePx, true)
                                // Stores the icon under the first loaded category with this POI's
                                // category id, the same key onMapReady looks up.
                                loadedCategories.first {
                                    it.id == poi.poiCategory?.id
                                }.run {
                                    categoriesIcons[this] = scaledBitmap
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
        // The map button becomes visible once results have arrived; each click switches between
        // list and map.
        poiMapsButton.visibility = View.VISIBLE
        poiMapsButton.setOnClickListener {
            toggleMapView()
        }
    }

    private fun sortByNearestDistance() {
        // Needs both the loaded POIs and a known location; otherwise a short toast explains that
        // distance sorting is unavailable.
        if (featuredPois == null || userLocation == null) {
            Toast.makeText(
                requireContext(),
                R.string.trm_poi_filter_by_distance_not_available,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        poiSwipeRefresh.post {
            poiSwipeRefresh.isRefreshing = true
        }
        // Both values were checked for null above. POIs without coordinates are dropped, and the
        // rest are sorted nearest first by identifyDistance.
        val sorted = featuredPois!!.filter {
            !it.latlng.isNullOrEmpty()
        }.sortedBy {
            it.identifyDistance(userLocation!!)
        }.toMutableList()

        if (sorted.isEmpty()) {
            displayEmptyList()
        } else {
            currentList = sorted
            updatePoiList(currentList)
        }
    }

    private fun startShimmer() {
        poiShimmer.visibility = View.VISIBLE
        poiShimmer.startShimmer()
    }

    private fun stopShimmer() {
        poiShimmer.visibility = View.GONE
        poiShimmer.stopShimmer()
    }

    // Requests the map first so markers are redrawn for the current list, then flips map and list
    // visibility against each other.
    private fun toggleMapView() {
        poiMapsView.getMapAsync(this)

        poiMapsView.visibility =
            if (poiMapsView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        poiSearchBar.visibility = View.GONE

        poiRecyclerView.visibility =
            if (poiMapsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // Pull-to-refresh is disabled while the map is shown.
        poiSwipeRefresh.isEnabled = poiMapsView.visibility != View.VISIBLE

        // The button icon shows the mode the next click switches to: the list icon while the map
        // is visible, the map icon otherwise.
        val drawable = if (poiMapsView.visibility == View.VISIBLE)
            R.drawable.ic_menu_view_list
        else
            R.drawable.baseline_map_24

        poiMapsButton.setImageDrawable(requireContext().getDrawable(drawable))

        // On the Featured tab the search button flips along with the map. The menu is rebuilt so
        // the distance item follows the mode.
        if (featuredTab) {
            poiSearchBarButton.visibility =
                if (poiSearchBarButton.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            setMenuProvider()
        }
    }

    private fun toggleSearchBarVisibility() {
        poiSearchBar.visibility =
            if (poiSearchBar.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    // Once the adapter has applied the list, this stops the refresh indicator and scrolls to the
    // top if the list is showing. While the map is visible it redraws markers instead of revealing
    // the list.
    private fun updatePoiList(list: List<TrmPoi>?) {
        adapter.submitList(list) {
            poiSwipeRefresh.post {
                poiSwipeRefresh.isRefreshing = false
            }
            if (poiRecyclerView.visibility == View.VISIBLE)
                poiRecyclerView.scrollToPosition(0)
        }

        poiRecyclerView.adapter = adapter

        if (poiMapsView.visibility == View.VISIBLE) {
            poiMapsView.getMapAsync(this)
        } else {
            poiRecyclerView.visibility = View.VISIBLE
            poiEmpty.visibility = View.GONE
        }
    }

    // Sets up Glide, the location client and the view model, and asks for location permissions if
    // coarse location is not granted. The result is not handled here; onResume checks the
    // permissions again each time it runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        glide = Glide.with(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        viewModel.init(requireContext(), requireActivity())

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ),
                2
            )
        }
    }

    // Binds the views, starts the shimmer until the first data arrives and wires refresh, search
    // and tab listeners. The MapView needs its lifecycle calls forwarded, starting with onCreate
    // here.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val poiBinding = FragmentPoiBinding.inflate(inflater, container, false)

        poiLayout = poiBinding.poiRl
        poiShimmer = poiBinding.shimmerLayout

        poiRecyclerView = poiBinding.poiListRv
        poiEmpty = poiBinding.poiEmptyTv
        poiFavoriteEmpty = poiBinding.poiFavoriteEmptyTv

        poiSearchBar = poiBinding.poiSearchBar
        poiSwipeRefresh = poiBinding.poiListSrl
        poiSearchBarButton = poiBinding.poiSearchBtn
        poiSearchInput = poiBinding.poiSearchInputEt
        poiSearchQueryButton = poiBinding.poiQueryBtn
        poiMapsButton = poiBinding.poiMapBtn
        poiMapsView = poiBinding.mapView

        poiTabLayout = poiBinding.poiTabTl

        poiMarkerInfoWindow =
            requireActivity().layoutInflater.inflate(R.layout.poi_marker, null) as ViewGroup

        startShimmer()

        poiMapsView.onCreate(savedInstanceState)

        poiTabLayout.addOnTabSelectedListener(createTabSelectListener())

        // On the Featured tab a refresh clears the search and reloads from the view model; on
        // Favorites it recomputes from the cached featured list.
        poiSwipeRefresh.setOnRefreshListener {
            if (featuredTab) {

                poiSearchInput.setText("")
                viewModel.getAllPoi()
            } else {

                poiRecyclerView.visibility = View.GONE
                loadFavorites()
            }
        }

        poiSearchBarButton.setOnClickListener {
            toggleSearchBarVisibility()
        }

        poiSearchQueryButton.setOnClickListener {

            // The query button runs the whole-name filter on the current text.
            filterByName(poiSearchInput.text.toString())
        }

        return poiBinding.root
    }

    // Forwards destruction to the MapView, which needs each lifecycle call passed on.
    override fun onDestroy() {
        super.onDestroy()

        poiMapsView.onDestroy()
    }

    // Forwards the low-memory signal to the MapView.
    override fun onLowMemory() {
        super.onLowMemory()

        poiMapsView.onLowMemory()
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {

        // The my-location layer is enabled only when both fine and coarse location are granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
        }

        googleMap.clear()

        val bounds = LatLngBounds.Builder()

        (currentList ?: featuredPois)?.forEach { trmPoi: TrmPoi ->

            if (!trmPoi.latlng.isNullOrEmpty()) {

                // Coordinates are stored as "lat,lng": "48.1,11.5" becomes LatLng(48.1, 11.5).
                // Destructuring reads the first two parts.
                val (lat, lng) = trmPoi.latlng!!.split(",")

                val latLng = LatLng(lat.toDouble(), lng.toDouble())

                // The category icon is used only if its download has finished.
                val category = loadedCategories.firstOrNull { cat -> cat.id == trmPoi.poiCategory?.id  }

                val iconColorsList = categoriesIcons[category]

                MarkerOptions()
                    .run {
                        if (category != null && iconColorsList != null) {
                            icon(BitmapDescriptorFactory.fromBitmap(iconColorsList))
                        }
                        position(latLng)
                        title(trmPoi.name)
                        googleMap.addMarker(this)
                        bounds.include(latLng)
                    }
            }
        }

        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // This adapter always returns a view from getInfoWindow, which replaces the whole info
            // window.
            override fun getInfoContents(p0: Marker): View {
                TODO("Not yet implemented")
            }

            override fun getInfoWindow(p0: Marker): View {
                poiMarkerInfoWindow.findViewById<TextView>(R.id.poi_name).text =
                    p0.title
                return poiMarkerInfoWindow
            }
        })

        googleMap.setOnInfoWindowClickListener { marker ->
            onMarkerSelected(marker)
        }

        googleMap.setOnMarkerClickListener { marker ->
            onMarkerClickZoom(googleMap, marker)
        }

        // bounds.build() throws when no POI had coordinates. That error, and any other camera
        // error, is logged and the camera is left where it was; 200 px is the padding around the
        // bounds.
        try {

            val builtBounds = bounds.build()
            val camera =
                CameraUpdateFactory.newLatLngBounds(
                    builtBounds, 200
                )
            googleMap.moveCamera(camera)
        } catch (e: Exception) {
            Log.e("Camera zoom error", e.message, e)
        }
    }

    override fun onPause() {
        super.onPause()

        poiMapsView.onPause()
    }

    // The observer is registered only if poiResult has none, so repeated resumes do not add
    // duplicates. It is bound to the fragment's lifecycle, not the view's.
    override fun onResume() {
        super.onResume()

        poiMapsView.onResume()

        viewModel.poiResult.takeIf { !it.hasObservers() }?.observe(this) { pointsOfInterest ->
            if (!::adapter.isInitialized) return@observe

            // Results change the list only on the Featured tab; on Favorites the observer just
            // stops the loading indicators.
            if (featuredTab) {
                if (pointsOfInterest.isNullOrEmpty()) {
                    poiRecyclerView.visibility = View.GONE
                    poiEmpty.visibility = View.VISIBLE
                    stopShimmer()
                    poiSwipeRefresh.isRefreshing = false
                    return@observe
                }

                // With a location, POIs are sorted nearest first, and those without coordinates
                // get Float.MAX_VALUE so they sort last.
                userLocation?.let {
                    featuredPois = pointsOfInterest.sortedBy { poi ->
                        if (poi.latlng.isNullOrEmpty()) Float.MAX_VALUE else poi.identifyDistance(it)
                    }.toMutableList()

                    adapter.submitList(
                        pointsOfInterest.sortedBy { poi ->
                            if (poi.latlng.isNullOrEmpty()) Float.MAX_VALUE else poi.identifyDistance(
                                it
                            )
                        }
                    )
                } ?: run {
                    featuredPois = pointsOfInterest
                    adapter.submitList(pointsOfInterest)
                }

                if (poiMenuProvider == null) {
                    setMenuProvider()
                }

                poiRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                poiRecyclerView.adapter = adapter
                poiRecyclerView.visibility = View.VISIBLE

                // Receives the unsorted results; it only starts icon downloads and enables the map
                // button.
                setupMapView(pointsOfInterest)

                poiSearchBarButton.visibility = View.VISIBLE

                poiEmpty.visibility = View.GONE
                poiFavoriteEmpty.visibility = View.GONE
            }

            stopShimmer()
            poiSwipeRefresh.isRefreshing = false
        }

        // Without fine or coarse permission, the adapter gets no location and loading starts at
        // once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            adapter = PoiAdapter(
                requireContext(), null, { viewModel.getFavorites() }, ::onFavoriteToggle, ::openPoiDetails
            )

            viewModel.getAllPoi()
        } else if (featuredPois == null) {

            @SuppressLint("MissingPermission")
            fusedLocationClient.lastLocation.addOnSuccessListener { loc: Location? ->
                userLocation = loc

                adapter = PoiAdapter(requireContext(), loc, { viewModel.getFavorites() }, ::onFavoriteToggle, ::openPoiDetails)

                viewModel.getAllPoi()
            }
        } else if (!featuredTab) {
            poiRecyclerView.visibility = View.GONE
            loadFavorites()
        } else {
            removeAllFilters()
        }
    }

}
