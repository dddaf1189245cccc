/*
 * Shows points of interest in a list with a featured tab and a favorites tab, and can also show
 * them as markers on a Google Map. Loading starts in onCreate with a location-permission request.
 * Its result creates the PoiAdapter, with or without the user's position, and asks the view model
 * for POIs. The poiResult observer registered in onResume stores each non-empty featured result in
 * featuredPois and installs the options menu. Search, filter and sort each start again from
 * featuredPois, keep their result in currentList and show it through updatePoiList. The map draws
 * currentList, or featuredPois when no result is held.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.KeyEvent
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

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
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
import com.siemens.sdk.flow.poi.presentation.standard.details.PoiDetailsActivity
import com.siemens.sdk.flow.trm.TrmFragment

/**
 * Gets map callbacks through onMapReady, which runs after getMapAsync in toggleMapView and
 * updatePoiList.
 */
class PoiFragment : TrmFragment("poi_list"), OnMapReadyCallback {

  private lateinit var fusedLocationClient: FusedLocationProviderClient
  /**
   * Assigned only in the permission and location callbacks, so it may not exist yet when the view
   * is built. Tab and favorites code checks ::adapter.isInitialized, but updatePoiList and the
   * poiResult observer use it directly.
   */
  private lateinit var adapter: PoiAdapter
  private lateinit var glide: RequestManager
  /**
   * Stays null unless R.bool.setting_trm_use_gmap is true, so every map call goes through a
   * null-safe access.
   */
  private var poiMapsView: MapView? = null
  private lateinit var poiLayout: RelativeLayout
  private lateinit var poiRecyclerView: RecyclerView
  /**
   * Inflated once and reused for every marker's info window; only its poi_name text changes per
   * marker.
   */
  private lateinit var poiMarkerInfoWindow: ViewGroup
  private lateinit var poiShimmer: ShimmerFrameLayout
  private lateinit var poiEmpty: TextView
  private lateinit var poiFavoriteEmpty: TextView
  private lateinit var poiSwipeRefresh: SwipeRefreshLayout
  private lateinit var poiSearchBar: ConstraintLayout
  private lateinit var poiSearchBarButton: FloatingActionButton
  private lateinit var poiMapsButton: FloatingActionButton
  private lateinit var poiSearchInput: TextInputEditText
  private lateinit var poiSearchQueryButton: Button
  private lateinit var poiTabLayout: TabLayout
  /**
   * Holds the provider that is currently added to the activity, so it can be removed before a
   * replacement is added. Null means no options menu is installed, as on the favorites tab.
   */
  private var poiMenuProvider: MenuProvider? = null

  /**
   * Holds the result of the last search, filter, sort or favorites load; null means unfiltered.
   * onMapReady draws this list in preference to featuredPois.
   */
  private var currentList: List<TrmPoi>? = null
  /**
   * The last non-empty featured result. Every search, filter and sort derives from this list, not
   * from currentList, so they do not stack: sorting after a type filter shows all POIs, sorted.
   */
  private var featuredPois: List<TrmPoi>? = null
  /**
   * True while tab 0 is selected. While false, the poiResult observer leaves the list alone and
   * only stops the shimmer and the refresh spinner.
   */
  private var featuredTab: Boolean = true
  private var isMapsEnabled: Boolean = false
  private val viewModel: PoiViewModel by viewModels()
  private var userLocation: Location? = null
  /**
   * Collects categories from loaded POIs, deduplicated by name in setupMapView; onMapReady looks
   * them up by id.
   */
  private val loadedCategories = mutableListOf<TrmPoiCategory>()
  /**
   * A marker gets a custom icon only when its category has a non-null bitmap here; otherwise the
   * default marker is used.
   */
  private val categoriesIcons = mutableMapOf<TrmPoiCategory, Bitmap?>()


  /**
   * Prepares Glide, the location client, the map flag and the view model, then launches the
   * permission request at once. The request runs on every creation of the fragment, and its result
   * is where the first POI load starts.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    glide = Glide.with(requireContext())
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    isMapsEnabled = requireContext().resources.getBoolean(R.bool.setting_trm_use_gmap)
    viewModel.init(requireContext(), requireActivity())

    val locationPermissionRequest = registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
      onPermissionsResult(permissions)
    }


    locationPermissionRequest.launch(
      arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      )
    )
  }

  /**
   * Goes to the location path only when every requested permission was granted. An empty result
   * map also counts as all granted, so the explicit checks below decide. If fine is denied and
   * coarse granted, the values are {false, true}, and all POIs are loaded without a position.
   */
  private fun onPermissionsResult(permissions: Map<String, Boolean>) {
    if (permissions.values.all { it }) {
      // If either check fails, the method returns without creating an adapter and without
      // requesting any POIs.
      if (ActivityCompat.checkSelfPermission(
          requireContext(),
          Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(
          requireContext(),
          Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        return
      }
      // lastLocation can deliver null, in which case onUserLocationChanged requests all POIs.
      fusedLocationClient.lastLocation.addOnSuccessListener { location -> onUserLocationChanged(location) }
        .addOnFailureListener { exception -> onLocationError(exception) }
    } else {
      // Builds an adapter without a location; the favorites lambda reads from the view model each
      // time it is invoked.
      adapter = PoiAdapter(
        requireContext(),
        null,
        { viewModel.getFavorites() },
        ::onFavoriteToggle,
        ::openPoiDetails,
      )
      viewModel.requestAllPois(null)
    }
  }

  /**
   * Stores the location for distance sorting and for later reloads from swipe-refresh and the
   * featured tab, then rebuilds the adapter with that position.
   */
  private fun onUserLocationChanged(location: Location?) {
    userLocation = location
    adapter = PoiAdapter(
      requireContext(),
      location,
      { viewModel.getFavorites() },
      ::onFavoriteToggle,
      ::openPoiDetails,
    )
    // Without a last known location, all POIs are requested without a position.
    if (location != null) {
      viewModel.getSavedPois(location)
    } else {
      viewModel.requestAllPois(null)
    }
  }

  /**
   * The failure listener can run after the fragment has been detached. The isAdded and context
   * checks come before requireContext, which would throw on a detached fragment.
   */
  private fun onLocationError(exception: Exception) {
    Log.e("PoiFragment", "Error getting location: ${exception.message}")
    if (isAdded && context != null) {
      adapter = PoiAdapter(
        requireContext(),
        null,
        { viewModel.getFavorites() },
        ::onFavoriteToggle,
        ::openPoiDetails,
      )
      viewModel.requestAllPois(null)
    } else {
      Log.e("PoiFragment", "Fragment is not attached. Cannot initialize adapter.")
    }
  }

  /**
   * Copies the binding's views into fields, since the binding itself is local. Shows the shimmer
   * until the first result arrives, then wires the tabs, refresh, search and map.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = FragmentPoiBinding.inflate(inflater, container, false)

    poiLayout = binding.poiRl
    poiShimmer = binding.shimmerLayout
    poiRecyclerView = binding.poiListRv
    poiEmpty = binding.poiEmptyTv
    poiFavoriteEmpty = binding.poiFavoriteEmptyTv
    poiSearchBar = binding.poiSearchBar
    poiSwipeRefresh = binding.poiListSrl
    poiSearchBarButton = binding.poiSearchBtn
    poiSearchInput = binding.poiSearchInputEt
    poiSearchQueryButton = binding.poiQueryBtn
    poiMapsButton = binding.poiMapBtn
    poiTabLayout = binding.poiTabTl
    // Inflated with a null parent, so the layout's root layout parameters are not applied; the
    // view is only returned as a marker info window.
    poiMarkerInfoWindow =
      requireActivity().layoutInflater.inflate(R.layout.poi_marker, null) as ViewGroup

    startShimmer()

    poiTabLayout.addOnTabSelectedListener(createTabSelectListener())
    // On the featured tab, clears the search text and reloads all POIs with userLocation, which
    // may be null. On the favorites tab, it hides the list and recomputes favorites from the
    // current featuredPois.
    poiSwipeRefresh.setOnRefreshListener {
      if (featuredTab) {
        poiSearchInput.setText("")
        viewModel.requestAllPois(userLocation)
      } else {
        poiRecyclerView.visibility = View.GONE
        loadFavorites()
      }
    }

    poiSearchBarButton.setOnClickListener {
      toggleSearchBarVisibility()
    }

    poiSearchQueryButton.setOnClickListener {
      filterByName(poiSearchInput.text.toString())
    }

    // Otherwise poiMapsView stays null and the binding's map view is never set up here.
    if (isMapsEnabled) {
      poiMapsView = binding.mapView
    }

    // Handles only editor actions that carry an ENTER KeyEvent; an action delivered with a null
    // event returns false and runs no search.
    poiSearchInput.setOnEditorActionListener { _, _, event ->
      if ((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER)) {
        filterByName(poiSearchInput.text.toString())
        return@setOnEditorActionListener true
      }
      false
    }

    val mapView = poiMapsView
    if (mapView != null) {
      // Relaxes the thread policy to permitAll only while MapView.onCreate runs, so disk or
      // network access inside it on the main thread is not flagged. The finally block restores the
      // old policy even if onCreate throws.
      val oldPolicy = StrictMode.getThreadPolicy()
      try {
        val newPolicy =
          StrictMode.ThreadPolicy.Builder(oldPolicy).permitAll().build()
        StrictMode.setThreadPolicy(newPolicy)

        mapView.onCreate(savedInstanceState)
      } finally {
        StrictMode.setThreadPolicy(oldPolicy)
      }
    }
    return binding.root
  }

  /**
   * A null tab counts as position 0. Every selection hides the list and empty texts, starts the
   * shimmer, clears the adapter and closes the map if it is open. Only positions 0 and 1 are
   * handled, and both end with stopShimmer.
   */
  private fun createTabSelectListener(): TabLayout.OnTabSelectedListener {
    return object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        poiRecyclerView.visibility = View.GONE
        poiEmpty.visibility = View.GONE
        poiFavoriteEmpty.visibility = View.GONE
        startShimmer()
        val position = tab?.position ?: 0
        if (::adapter.isInitialized) {
          adapter.submitList(emptyList())
        }

        // Closes the map before switching, since toggleMapView also flips the list's visibility
        // and restores the refresh gesture.
        if (poiMapsView?.visibility == View.VISIBLE) {
          toggleMapView()
        }

        if (position == 0) {
          featuredTab = true
          if (featuredPois == null) {
            // The early return leaves the shimmer running until the poiResult observer stops it.
            if (::adapter.isInitialized) viewModel.requestAllPois(userLocation)
            return
          }
          removeAllFilters()
          poiRecyclerView.scrollToPosition(0)

          poiSearchBarButton.visibility = View.VISIBLE
          if (isMapsEnabled) {
            poiMapsButton.visibility = View.VISIBLE
          }
          // Only installs a menu when none exists, because tab 1 removes it and sets the field to
          // null.
          if (poiMenuProvider == null) {
            setMenuProvider()
          }
          poiRecyclerView.visibility = View.VISIBLE
        }
        if (position == 1) {
          featuredTab = false
          poiSearchBar.visibility = View.GONE
          poiSearchBarButton.visibility = View.GONE
          loadFavorites()
          val menuProvider = poiMenuProvider
          if (menuProvider != null) {
            requireActivity().removeMenuProvider(menuProvider)
            poiMenuProvider = null
          }
        }
        stopShimmer()
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      override fun onTabReselected(tab: TabLayout.Tab) {

      }
    }
  }


  /**
   * The menu is built from featuredPois and from the map's visibility as they are when the
   * provider is created. setMenuProvider therefore recreates it after the map is toggled. Items
   * are later matched by their title text, not by id.
   */
  private fun createMenuProvider(): MenuProvider {
    return object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add(requireContext().getString(R.string.trm_poi_see_all))
        menu.add(requireContext().getString(R.string.trm_poi_sort_alphabetically))
        menu.add(requireContext().getString(R.string.trm_poi_sort_by_date))
        val locationString = requireContext().getString(R.string.trm_poi_sort_by_distance)
        // Sorting by distance is offered only while the map is absent or hidden.
        if (poiMapsView == null || poiMapsView?.visibility != View.VISIBLE) {
          menu.add(locationString)
        }

        // A POI without a category name stops building the menu here
        val categories = featuredPois?.distinctBy { it.poiCategory?.mainCategoryName }
          ?.map { it.poiCategory?.mainCategoryName ?: return }
        // A submenu appears only with at least two distinct names: POIs with categories A, A and B
        // give two entries, A and B. A single shared category adds no submenu.
        if ((categories != null) && categories.size > 1) {
          val filterByCategory = menu.addSubMenu(
            Menu.NONE, // No group ID
            Menu.CATEGORY_ALTERNATIVE, // Item ID
            Menu.NONE, // No specific order
            R.string.trm_poi_filter_by_category
          )
          for (category in categories) {
            filterByCategory.add(
              Menu.CATEGORY_ALTERNATIVE, // Group ID
              Menu.NONE, // No specific ID
              Menu.NONE, // No specific order
              category
            )
          }
        }
        // A POI without a type name stops building the menu here
        val types = featuredPois?.distinctBy { it.poiType?.name }
          ?.map { it.poiType?.name ?: return }
        if ((types != null) && types.size > 1) {
          val filterByType = menu.addSubMenu(
            Menu.NONE, // No group ID
            Menu.CATEGORY_ALTERNATIVE, // Item ID
            Menu.NONE, // No specific order
            R.string.trm_poi_filter_by_type// Submenu title
          )
          for (type in types) {
            filterByType.add(
              Menu.CATEGORY_ALTERNATIVE, // Group ID
              Menu.NONE, // No specific ID
              Menu.NONE, // No specific order
              type
            )
          }
        }

        // Inflated after the dynamic items, so these items come after them. An early return above
        // also skips this inflation.
        menuInflater.inflate(R.menu.menu_poi_filters, menu)
      }

      override fun onPrepareMenu(menu: Menu) {
      }

      /**
       * Compares the item's string form, its title for standard menu items, with the fixed titles;
       * any other title is treated as a type or category name. Both submenu headers return false
       * so the submenu opens. Each handled action clears the search text.
       */
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.toString()) {
          requireContext().getString(R.string.trm_poi_filter_by_category) -> {
            false
          }

          requireContext().getString(R.string.trm_poi_filter_by_type) -> {
            false
          }

          requireContext().getString(R.string.trm_poi_see_all) -> {
            removeAllFilters()
            poiSearchInput.setText("")
            true
          }

          requireContext().getString(R.string.trm_poi_sort_by_distance) -> {
            sortByNearestDistance()
            poiSearchInput.setText("")
            true
          }

          requireContext().getString(R.string.trm_poi_sort_by_date) -> {
            sortByDate()
            poiSearchInput.setText("")
            true
          }

          requireContext().getString(R.string.trm_poi_sort_alphabetically) -> {
            sortAlphabetically()
            poiSearchInput.setText("")
            true
          }

          else -> {
            filter(menuItem.toString())
            poiSearchInput.setText("")
            true
          }
        }
      }


      override fun onMenuClosed(menu: Menu) {}
    }
  }

  /**
   * Leaves currentList as it was; only the views change. The spinner stop is posted so it runs
   * after any queued start.
   */
  private fun displayEmptyList() {
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = false
    }
    poiRecyclerView.visibility = View.GONE
    poiEmpty.visibility = View.VISIBLE
  }

  /**
   * Clearing currentList makes the map draw featuredPois again on its next render.
   */
  private fun removeAllFilters() {
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = true
    }
    currentList = null
    updatePoiList(featuredPois)
  }

  /**
   * Returns before touching the spinner when nothing is loaded. A type match wins over a category
   * match: if "Museum" is the type of 2 POIs and the category of 5, only the 2 are shown.
   */
  private fun filter(query: String?) {
    val currentpois = featuredPois ?: return
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = true
    }

    val filterName = currentpois.filter {
      (it.poiType?.name == query)
    }

    val filterCategory = currentpois.filter {
      (it.poiCategory?.mainCategoryName == query)
    }

    if (filterName.isNotEmpty()) {

      currentList = filterName
      updatePoiList(filterName)
      return
    }

    if (filterCategory.isNotEmpty()) {
      currentList = filterCategory
      updatePoiList(filterCategory)
      return
    }

    displayEmptyList()
  }

  /**
   * Matches a case-insensitive substring of the name, so "cent" matches "Central Station". POIs
   * with a null name never match, and an empty query matches every named POI.
   */
  private fun filterByName(query: String) {
    val currentpois = featuredPois ?: return
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = true
    }


    val searchResult = currentpois.filter {
      (it.name?.contains(query, ignoreCase = true) == true)
    }
    if (searchResult.isNotEmpty()) {
      currentList = searchResult
      updatePoiList(searchResult)
      return
    }

    displayEmptyList()
  }

  /**
   * Needs both a loaded list and a known user location; otherwise it only shows a toast and
   * changes nothing.
   */
  private fun sortByNearestDistance() {
    val currentPois = featuredPois
    val currentLocation = userLocation
    if ((currentPois == null) || (currentLocation == null)) {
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

    // POIs without latlng are dropped before sorting, so they are missing from the sorted list.
    val pois = currentPois.filter {
      (it.latlng != null)
    }

    // Orders by identifyDistance to the user's location, nearest first.
    val sortedList = pois.sortedWith { poi1, poi2 ->
      compareValues(
        poi1.identifyDistance(currentLocation),
        poi2.identifyDistance(currentLocation)
      )
    }
    if (sortedList.isNotEmpty()) {

      currentList = sortedList
      updatePoiList(sortedList)
      return
    }

    displayEmptyList()
  }

  private fun sortAlphabetically() {
    val currentPois = featuredPois ?: return
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = true
    }

    // Uses natural String order, which is case-sensitive: "Zoo" sorts before "apple". Null names
    // sort first.
    val sortedList = currentPois.sortedBy { it.name }

    if (sortedList.isNotEmpty()) {
      currentList = sortedList
      updatePoiList(sortedList)
      return
    }

    displayEmptyList()
  }

  private fun sortByDate() {
    val currentPois = featuredPois ?: return
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = true
    }

    // POIs without activeFrom are dropped, and the rest are ordered by activeFrom, earliest first.
    val pois = currentPois.filter {
      it.activeFrom != null
    }

    val sortedList = pois.sortedBy { it.activeFrom }

    if (sortedList.isNotEmpty()) {
      currentList = sortedList
      updatePoiList(sortedList)
      return
    }

    displayEmptyList()
  }

  private fun onFavoriteToggle(poi: TrmPoi) {
    viewModel.favoriteToggle(poi)
  }

  /**
   * Favorites are compared as strings, so a POI with id 42 matches the entry "42". Only POIs in
   * featuredPois can appear. A non-empty favorites set with no matches still goes through
   * updatePoiList and shows an empty list, not the favorites-empty text.
   */
  private fun loadFavorites() {
    if (::adapter.isInitialized) {
      adapter.submitList(null)
    }
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = true
    }
    val favorites = viewModel.getFavorites()
    if (!favorites.isNullOrEmpty()) {
      val pois = featuredPois
      if ((pois != null) && pois.isNotEmpty()) {
        val currentlist = pois.filter { poi ->
          (poi.id.toString() in favorites)
        }
        currentList = currentlist
        updatePoiList(currentlist)
        return
      }
    }
    // Reached when there are no favorites or nothing is loaded; it also hides the map button.
    poiSwipeRefresh.post {
      poiSwipeRefresh.isRefreshing = false
    }
    poiRecyclerView.visibility = View.GONE
    poiEmpty.visibility = View.GONE
    poiMapsButton.visibility = View.GONE
    poiFavoriteEmpty.visibility = View.VISIBLE
  }

  /**
   * Removes the previous provider first so at most one from this fragment is added. Binding it to
   * viewLifecycleOwner at RESUMED shows its items only while the view is resumed and removes it
   * when the view is destroyed.
   */
  private fun setMenuProvider() {
    val activity = requireActivity()
    poiMenuProvider?.let {
      activity.removeMenuProvider(it)
    }
    val newProvider = createMenuProvider()
    activity.addMenuProvider(
      newProvider,
      viewLifecycleOwner,
      Lifecycle.State.RESUMED
    )
    poiMenuProvider = newProvider
  }

  /**
   * Records each POI's category the first time its name is seen: categories A, A, B add A, then B.
   * Entries are never removed. Each call replaces the map button's click listener.
   */
  @SuppressLint("CheckResult")
  private fun setupMapView(pois: List<TrmPoi>) {

    for (poi in pois) {
      if (loadedCategories.isEmpty() || loadedCategories.none { it.name == poi.poiCategory?.name }) {
        poi.poiCategory?.let { loadedCategories.add(it) }
      }
    }


    poiMapsButton.visibility = View.VISIBLE
    poiMapsButton.setOnClickListener {
      toggleMapView()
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

  /**
   * Each toggle requests the map again, so the markers are rebuilt. The list's visibility flips
   * from its own current state, not from shouldShow. The refresh gesture is off while the map
   * shows, and the button icon offers the list view while the map is visible. On the featured tab,
   * the menu is rebuilt so the distance sort appears or disappears.
   */
  private fun toggleMapView() {
    val mapView= poiMapsView?:return
      mapView.getMapAsync(this)
      val shouldShow = mapView.visibility != View.VISIBLE
      mapView.visibility = if (shouldShow) View.VISIBLE else View.GONE
      poiSearchBar.visibility = View.GONE
      poiRecyclerView.visibility =
        if (poiRecyclerView.isVisible) View.GONE else View.VISIBLE
      poiSwipeRefresh.isEnabled = !shouldShow
      val icon = if (mapView.visibility == View.VISIBLE) {
        R.drawable.ic_menu_view_list
      } else {
        R.drawable.baseline_map_24
      }
      poiMapsButton.setImageDrawable(requireContext().getDrawable(icon))
      if (featuredTab) {
        poiSearchBarButton.visibility =
          if (poiSearchBarButton.isVisible) View.GONE else View.VISIBLE
        setMenuProvider()
      }
  }

  private fun toggleSearchBarVisibility() {
    poiSearchBar.visibility = if (poiSearchBar.isVisible) View.GONE else View.VISIBLE
  }


  /**
   * The callback runs once the adapter has committed the new list; it stops the spinner and
   * scrolls to the top only if the list is visible. The adapter is reassigned because the
   * permission callbacks can replace the instance. When the map is open, the markers are redrawn
   * instead of the list being shown.
   */
  private fun updatePoiList(pois: List<TrmPoi>?) {
    adapter.submitList(pois) {
      poiSwipeRefresh.post {
        poiSwipeRefresh.isRefreshing = false
      }
      if (poiRecyclerView.isVisible) {
        poiRecyclerView.scrollToPosition(0)
      }
    }
    poiRecyclerView.adapter = adapter
    val mapView = poiMapsView
    if ((mapView != null) && mapView.isVisible) {
      mapView.getMapAsync(this)
    } else {
      poiRecyclerView.visibility = View.VISIBLE
      poiEmpty.visibility = View.GONE
    }
  }


  /**
   * MapView needs its host to pass on lifecycle events; this and the next three overrides forward
   * them.
   */
  override fun onLowMemory() {
    super.onLowMemory()
    poiMapsView?.onLowMemory()
  }

  override fun onDestroy() {
    poiMapsView?.onDestroy()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    poiMapsView?.onPause()
  }

  /**
   * Redraws every row with the adapter's current data when returning to the fragment.
   */
  override fun onResume() {
    super.onResume()
    poiMapsView?.onResume()
    if (::adapter.isInitialized) {
      adapter.notifyDataSetChanged()
    }
    // Tied to the fragment's lifecycle, not the view's. An empty featured result shows the empty
    // text but keeps the previous featuredPois. A non-empty one replaces featuredPois, sets the
    // layout manager and adapter, and shows the list. Results arriving on the favorites tab only
    // stop the shimmer and the spinner.
    viewModel.poiResult.observe(this) {
      if (featuredTab) {
        if (it.isEmpty()) {
          poiRecyclerView.visibility = View.GONE
          poiEmpty.visibility = View.VISIBLE
          stopShimmer()
          poiSwipeRefresh.isRefreshing = false
          return@observe
        }
        featuredPois = it

        adapter.submitList(it)
        val menuProvider = poiMenuProvider
        if (menuProvider == null) {
          setMenuProvider()
        }
        poiRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        poiRecyclerView.adapter = adapter
        poiRecyclerView.visibility = View.VISIBLE
        poiSearchBarButton.visibility = View.VISIBLE
        poiEmpty.visibility = View.GONE
        poiFavoriteEmpty.visibility = View.GONE

        if (isMapsEnabled) {
          setupMapView(it)
        }
      }
      stopShimmer()
      poiSwipeRefresh.isRefreshing = false
    }
  }


  /**
   * Turns on the my-location layer only when both permissions are granted. It then clears the map
   * and adds one marker per POI that has latlng, extending the bounds with each one.
   */
  @SuppressLint("PotentialBehaviorOverride")
  override fun onMapReady(map: GoogleMap) {

    if (ActivityCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED
      && ActivityCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      map.isMyLocationEnabled = true
    }
    map.clear()

    val builder = LatLngBounds.Builder()
    val pois = currentList ?: featuredPois
    if (pois != null) {
      for (poi in pois) {
        val latlngText = poi.latlng ?: continue
        // Expects "latitude,longitude" text: "48.1,11.5" gives 48.1 and 11.5.
        val latlngArr = latlngText.split(",")

        val latitude = latlngArr[0].toDouble()
        val longitude = latlngArr[1].toDouble()

        val latLngBounds = LatLng(latitude, longitude)
        val poiCategory = poi.poiCategory

        val category = loadedCategories.firstOrNull { it.id == poiCategory?.id }

        val image = categoriesIcons[category]

        val marker = MarkerOptions()
        marker.position(latLngBounds)
        marker.title(poi.name)

        if ((category != null) && (image != null)) {
          marker.icon(BitmapDescriptorFactory.fromBitmap(image))
        }

        map.addMarker(marker)

        builder.include(latLngBounds)
      }
    }

    // Every marker uses the shared poiMarkerInfoWindow view, filled with the marker's title.
    map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
      override fun getInfoContents(marker: Marker): View = TODO("Not yet implemented")

      @SuppressLint("ClickableViewAccessibility")
      override fun getInfoWindow(marker: Marker): View {
        val image = poiMarkerInfoWindow
        image.findViewById<TextView>(R.id.poi_name).text = marker.title
        return poiMarkerInfoWindow
      }
    })

    // Returning true consumes the click, so only this listener's info window and the camera move
    // to zoom 10 happen.
    map.setOnMarkerClickListener { marker ->
      marker.showInfoWindow()
      val cameraPosition = CameraPosition.Builder()
        .target(marker.position)
        .zoom(10f)
        .build()
      map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
      true
    }

    // Looks the POI up by name in featuredPois, so with two POIs named "Entrance" the first one in
    // that list opens.
    map.setOnInfoWindowClickListener { marker ->
      val poi = featuredPois?.first { it.name == marker.title }
      if (poi != null) {
        openPoiDetails(poi)
      }
    }

    // LatLngBounds.Builder.build throws when no point was included, and newLatLngBounds without a
    // size throws before the map is laid out. Both cases are logged, and the camera stays where it
    // is. The 200 is padding in pixels.
    try {
      val bounds = builder.build()
      val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
      map.moveCamera(cu)
    } catch (ex: Exception) {
      Log.e("Camera zoom error", ex.message, ex)
    }
  }

  /**
   * Sends the whole POI as the "poi" extra to PoiDetailsActivity, started with
   * FLAG_ACTIVITY_NEW_TASK.
   */
  private fun openPoiDetails(poi: TrmPoi) {
    val intent = Intent(requireContext(), PoiDetailsActivity::class.java);
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("poi", poi);
    startActivity(intent);
  }

}
