/*
 * Lets the user search for locations by text and pick one or more of them, then hands the picks
 * back to the caller. Each edit goes through afterTextChanged into scheduleSearch, which sets mode
 * and searchState from the text length. It then filters predefined and local candidates at once
 * via updateList, and for three or more characters posts searchRunnable after 500 ms, while
 * requestSearch builds the remote query. The picks live in selectionModel, which the adapter,
 * selection panel, divider and submit button all share. Device fixes registered in onResume and
 * removed in onPause feed locationHolder, and state round-trips through the companion's bundle
 * keys.
 */
package talnolor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiListItem
import eos.uptrade.ui_components.EosUiSearchField
import eos.uptrade.ui_components.EosUiText
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.Observable

/**
 * The fragment implements the text-watcher, location-listener and swipe-refresh callbacks itself,
 * so it passes `this` to the search field, the LocationManager and the refresh layout.
 */
open class LocationSearchFragment2 : BaseTickeosFragment(), TextWatcher, LocationListener,
    SwipeRefreshLayout.OnRefreshListener {
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var selectionPanel: LinearLayout
    lateinit var emptyView: EosUiText
    lateinit var divider: View
    lateinit var submitButton: EosUiButton

    /**
     * Cleared and refilled in place by updateList and showPredefinedItems rather than replaced,
     * then handed to adapter.update.
     */
    val items = ArrayList<de.talnolor.model.Location>()

    /**
     * Filtered against the constraint in mode 0, ahead of localCandidates.
     */
    var predefinedItems: List<de.talnolor.model.Location>? = null
    /**
     * The only source that showPredefinedItems puts into the list.
     */
    var favoriteItems: List<de.talnolor.model.Location>? = null
    /**
     * Restored from saved state, where it becomes null if the bundle lacks the key;
     * filterCandidates treats null as no input.
     */
    var localCandidates: ArrayList<de.talnolor.model.Location>? = ArrayList()

    lateinit var searchField: EosUiSearchField
    lateinit var adapter: LocationCandidateAdapter

    /**
     * The request in flight; scheduleSearch and onDestroy cancel and clear it before anything else
     * starts.
     */
    var locationTask: HttpRequestTask<List<de.talnolor.model.Location>>? = null
    var url: String? = null
    var headline: CharSequence? = null
    /**
     * Read only by updateToolbar, which passes it to setLoading; setLoading itself never assigns
     * it.
     */
    var loading = false
    /**
     * In updateList, 0 filters predefined and local candidates, 2 shows favourites, and any other
     * value leaves the list as it is; scheduleSearch resets it to 0 on empty text and lowers 2 to
     * 1 for one or two characters.
     */
    var mode = 0
    /**
     * 0 means empty text, 1 means one or two characters and 2 means three or more characters or a
     * forced refresh; only 2 lets requestSearch proceed and causes searchRunnable to be re-posted.
     */
    var searchState = 0
    /**
     * Always posted on searchField after a removeCallbacks, so at most one copy is pending at a
     * time.
     */
    val searchRunnable: Runnable = SearchRunnable(1, this)
    /**
     * Stays false until the user edits the text or onRefresh runs, and until then searchText
     * reports an empty string; it is saved and restored across recreation.
     */
    var textChanged = false
    /**
     * Only saved and restored here; live fixes go to locationHolder instead.
     */
    var myLocation: Location? = null
    val locationHolder = LocationHolder()
    val selectionModel = LocationSelectionModel()

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: LocationViewModel2

    /**
     * Stores the values in the arguments bundle, which onCreate (URL, TITLE, INITIAL_SELECTION)
     * and onCreateView (VALUE) read later, so they outlive fragment recreation.
     */
    constructor(url: String?, value: String?, title: String?, selection: ArrayList<de.talnolor.model.Location>?) : this() {
        val bundle = Bundle()
        bundle.putString(URL_KEY, url)
        bundle.putString(VALUE_KEY, value)
        bundle.putParcelableArrayList(INITIAL_SELECTION_KEY, selection)
        bundle.putCharSequence(TITLE_KEY, title)
        arguments = bundle
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()

        // A zero delay still queues WaitRunnable on the current thread's looper, so it runs after
        // this resume pass rather than inline.
        Handler().postDelayed(
            WaitRunnable(
                searchField
            ), 0L)
        // Selects the whole current text so the next keystroke replaces it instead of appending to
        // it.
        if (searchField != null && searchField.getEditText().getText() != null) {
            val text: Editable = searchField.getEditText().getText()
            Selection.setSelection(text, 0, text.length)
        }
        // Re-arms a pending search when the text already qualifies; removing first avoids two
        // queued copies.
        searchField.removeCallbacks(searchRunnable)
        if (searchState == 2) {
            searchField.postDelayed(searchRunnable, 500L)
        }
        // The geolocation preference counts as allowed when it was never set.
        val allowed = PreferenceStore.getBoolean2(getActivity(), PreferenceKey.CHECKBOX_STATION_GEOLOCATION, true)
        // Updates are requested only when the app config enables location, fine or coarse
        // permission is granted, the preference allows it and an activity is attached.
        if (AppConfig.getInstance().isLocationEnabled() && (getContext() != null && ContextCompat.checkSelfPermission(getContext()!!,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext()!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                    .PERMISSION_GRANTED) && allowed && getActivity() != null
        ) {
            val lm = getActivity()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val criteria = Criteria()
            criteria.horizontalAccuracy = Criteria.ACCURACY_MEDIUM
            if (lm != null) {
                try {
                    // Asks for a fix at most every 10000 ms with no minimum distance; a null
                    // looper delivers onLocationChanged on the calling thread's looper.
                    lm.requestLocationUpdates(10000L,
                        0.0f,
                        criteria,
                        this,
                        null)
                } catch (ex: IllegalArgumentException) {
                    // A rejected request is only logged; the search keeps working, and
                    // locationHolder keeps whatever value it last had.
                    Logger.logThrowable("LocationFragment", "registerMyLocationListener", ex)
                }
            }
        }
    }

    override fun onPause() {
        if (getActivity() != null) {
            val lm = getActivity()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (lm != null) {
                // Pairs with the registration in onResume, so no fixes reach this fragment while
                // it is paused.
                lm.removeUpdates(this)
            }
        }
        super.onPause()
    }

    /**
     * Returns null when the field has no text, an empty string until textChanged is set, and
     * otherwise the field's text; for example, a prefilled VALUE of "Berlin" still reads as ""
     * until the user types.
     */
    val searchText: String?
        get() {
            if (searchField != null && searchField.getText() != null) {
                if (!textChanged) {
                    return ""
                }
                return searchField.getText().toString()
            }
            return null
        }


    /**
     * Rebuilds the list from favoriteItems alone and passes the current searchText to the adapter;
     * with no favourites the list ends up empty.
     */
    fun showPredefinedItems() {
        items.clear()
        if (favoriteItems != null) {
            items.addAll(favoriteItems!!)
        }
        adapter.update(searchText, items)
        if (!items.isEmpty()) {
            emptyView.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    override fun isSearchEnabled(): Boolean {
        return false
    }

    fun updateDividerVisibility() {
        val selection = selectionModel
        // Visible only while a partial selection falls short of min; for example, with min 3, zero
        // selected hides it, two shows it and three hides it.
        if (selection.selected.size > 0 && selection.selected.size < selection.min) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the panel from scratch on every call, then sets the divider and the submit button
     * from the same counts; those last two steps run even when there is no context.
     */
    fun refreshSelectionPanel() {
        val context: Context? = context
        val selection = selectionModel
        if (context != null) {
            selectionPanel.removeAllViews()

            // list the selected items when more than one is selected or may be selected
            if (selection.selected.size > 1 || selection.max > 1) {
                for (location in selection.selected) {
                    val view = EosUiListItem(
                        requireContext(),
                        null,
                        R.attr.eosUiListItemLabelStyle
                    )
                    view.headlineText = location.name
                    view.subtitleText = location.region
                    // Each row gets its own listener, built with this fragment and bound to that
                    // row's location.
                    view.setOnClickListener(RemoveItemClickListener(this, location))

                    selectionPanel.addView(view)
                }
            }
        }
        updateDividerVisibility()
        // Submit appears once the selected count reaches min; for example, min 1 with nothing
        // selected hides it, while min 0 always shows it.
        if (selection.selected.size >= selection.min) {
            submitButton.visibility = View.VISIBLE
        } else {
            submitButton.visibility = View.GONE
        }
    }

    /**
     * Does nothing without an activity or below the minimum count; otherwise it returns the
     * selected list under LOCATION_KEY with result code 1, calls finish and hides the keyboard
     * using the search field's window token.
     */
    fun confirmSelection() {

        if (getActivity() != null) {

            val selection: ArrayList<de.talnolor.model.Location> = selectionModel.selected

            if (selection.size >= selectionModel.min) {
                // hand the selection back to the caller
                val result = Intent()
                result.putExtra(LOCATION_KEY, selection)

                setResult(1, result)
                finish()

                // hide keyboard
                val imm = getActivity()!!.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager?
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0)
                }
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so whatever it supplies is in place before onCreate;
     * viewModelFactory is lateinit and is first read in onCreateView.
     */
    override fun onAttach(context: Context) {
        val app = ServiceLocator.getService(context)
        app.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            url = requireArguments().getString(URL_KEY)
            headline = requireArguments().getCharSequence(TITLE_KEY)
        }
        // When StringUtil.hasText rejects the title, the default headline resource is used.
        if (!StringUtil.hasText(headline)) {
            headline = getText(R.string.eos_ms_headline_location)
        }
        val selection: LocationSelectionModel = selectionModel
        // Saved state takes priority over arguments; the candidates, location, edit flag, mode,
        // max and selection are restored, while min is neither saved nor restored here.
        if (savedInstanceState != null) {
            localCandidates =
                savedInstanceState.getParcelableArrayList(LOCAL_CANDIDATES_KEY)
            myLocation = savedInstanceState.getParcelable(MY_LOCATION_KEY)
            // Setting the holder also notifies its observers.
            locationHolder.setLocation(savedInstanceState.getParcelable(MY_LOCATION_KEY))
            textChanged = savedInstanceState.getBoolean(TEXT_CHANGED_KEY)
            mode = savedInstanceState.getInt(MODE_KEY)
            selection.max = savedInstanceState.getInt(MAX_SELECTION_KEY)
            val initialSelection = savedInstanceState.getParcelableArrayList<de.talnolor.model.Location>(SELECTION_KEY)
            // Clearing first means the model holds only the restored list.
            selection.selected.clear()
            selection.add(initialSelection)
        } else {
            // A fresh instance needs arguments, because requireArguments throws
            // IllegalStateException when there are none.
            val initialSelection = requireArguments().getParcelableArrayList<de.talnolor.model.Location>(INITIAL_SELECTION_KEY)
            selection.selected.clear()
            selection.add(initialSelection)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment and built through viewModelFactory, which must already be set.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LocationViewModel2::class.java)

        val layout = inflater.inflate(R.layout.eos_ms_tickeos_fragment_location, container, false)
        searchField = layout.findViewById(R.id.tickeos_location_input)

        searchField!!.setHint(headline);
        refreshLayout = layout.findViewById(R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(this)
        if (getContext() != null) {
            // Resolves the theme's primary color into a one-element array for the refresh
            // spinner's color scheme.
            val colors = intArrayOf(0)
            val value = TypedValue()
            getContext()!!.theme.resolveAttribute(R.attr.eosUiColorPrimary, value, true)
            colors[0] = value.data
            refreshLayout!!.setColorSchemeColors(*colors)
        }
        selectionPanel = layout.findViewById(R.id.selectionPanel)
        divider = layout.findViewById(R.id.divider)
        submitButton = layout.findViewById(R.id.submitButton)
        submitButton!!.setOnClickListener(OnClickForwarder(this))
        val list = layout.findViewById<RecyclerView>(R.id.tickeos_list_candidates)
        emptyView = layout.findViewById(R.id.tickeos_empty_view)
        // The adapter gets the same locationHolder and selectionModel instances that this fragment
        // mutates.
        adapter = LocationCandidateAdapter(locationHolder, this, this, selectionModel)
        list.adapter = adapter
        // The prefilled VALUE is set before the text watcher is attached, so it neither triggers
        // afterTextChanged nor sets textChanged.
        if (arguments != null) {
            val location = arguments!!.getString(VALUE_KEY)
            if (location != null) {
                searchField!!.setText(location)
            }
        }
        searchField.getEditText().addTextChangedListener(this)
        // On a fresh instance textChanged is false, so searchText is "" and this resets mode and
        // searchState to 0; every predefined and local candidate matches the empty constraint and
        // is listed.
        scheduleSearch()
        return layout
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Any edit marks the text as user-entered; in single-choice mode (max 1) the previous pick is
     * dropped before the search is rescheduled.
     */
    override fun afterTextChanged(s: Editable?) {
        textChanged = true
        if (selectionModel.max == 1) {
            selectionModel.selected.clear()
        }
        scheduleSearch()
    }


    /**
     * Cancels any running request, then classifies the text length: "Ha" sets searchState 1 and
     * lowers mode 2 to 1, "Ham" sets state 2 and queues searchRunnable after 500 ms, and "" resets
     * both to 0. A null searchText changes nothing.
     */
    fun scheduleSearch() {
        if (locationTask != null) {
            locationTask!!.cancel(true)
            locationTask = null
            setLoading(false)
        }
        val constraint: CharSequence? = searchText
        if (constraint != null) {
            val len = constraint.length
            if (len == 0) {
                mode = 0
                searchState = 0
            } else if (len >= 3) {
                searchState = 2
            } else {
                if (mode == 2) mode = 1
                searchState = 1
            }
            searchField.removeCallbacks(searchRunnable)
            if (searchState == 2) {
                searchField.postDelayed(searchRunnable, 500)
            }
            updateList()
        }
    }

    /**
     * Proceeds only in searchState 2 with non-null text; the URL is url plus format=json and the
     * URL-encoded q, so "Bad Ems" becomes q=Bad+Ems. Any exception while building the URL or the
     * task stops here, before loading is switched on.
     */
    fun requestSearch() {
        if (searchState != 2) {
            Logger.log("LocationFragment", "update: invalid mode: $searchState")
            return
        }
        val constraint: String = searchText ?: run {
            Logger.log("LocationFragment", "update: no constraint.")
            return
        }
        val request: LocationRequestTask
        try {
            request = LocationRequestTask(
                activity,
                URL(url + "?format=json&q=" + URLEncoder.encode(constraint, "UTF-8"))
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        // Loading is switched on before the task starts, and the callback is built with this
        // fragment.
        setLoading(true)
        locationTask = HttpRequestTask(LocationRequestCallback(this))
        locationTask!!.executeRequest(request, "LocationFragment")
    }


    /**
     * Mode 0 rebuilds the items from predefinedItems and then localCandidates, each filtered by
     * the constraint, in that order; mode 2 delegates to showPredefinedItems, and any other mode
     * leaves the list unchanged.
     */
    fun updateList() {
        val constraint = searchText
        if (constraint != null) {
            when (mode) {
                0 -> {
                    items.clear()

                    filterCandidates(constraint, items, predefinedItems)
                    filterCandidates(constraint, items, localCandidates)
                    adapter.update(constraint, items)
                    if (!items.isEmpty()) {
                        emptyView!!.visibility = View.GONE
                    }
                    adapter.notifyDataSetChanged()
                }
                2 -> showPredefinedItems()
            }
        }
    }

    /**
     * A pull-to-refresh forces searchState 2 and textChanged, so requestSearch runs at once with
     * the field's real text even below three characters, for example "B".
     */
    override fun onRefresh() {
        searchState = 2
        textChanged = true
        requestSearch()
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
    /**
     * Each fix goes to locationHolder, which notifies its observers.
     */
    override fun onLocationChanged(location: Location) {
        locationHolder.setLocation(location)
    }

    /**
     * A request still running is cancelled so it cannot deliver to a destroyed fragment.
     */
    override fun onDestroy() {
        if (locationTask != null) {
            locationTask!!.cancel(true)
            locationTask = null
            setLoading(false)
        }
        super.onDestroy()
    }

    /**
     * Rebuilds the toolbar with the headline and re-applies the stored loading flag through
     * setLoading.
     */
    override fun updateToolbar() {
        toolbar.clear()
        toolbar.setTitle(headline)
        setLoading(loading)
    }

    override fun onDestroyView() {
        // searchRunnable is posted on searchField, so it is removed before the view goes away.
        searchField!!.removeCallbacks(searchRunnable)
        super.onDestroyView()
    }

    /**
     * Writes every key that onCreate reads back from savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(LOCAL_CANDIDATES_KEY, localCandidates)
        outState.putParcelable(MY_LOCATION_KEY, myLocation)
        outState.putParcelable(MY_LOCATION_KEY, locationHolder.location)
        outState.putBoolean(TEXT_CHANGED_KEY, textChanged)
        outState.putInt(MODE_KEY, mode)
        val selection = selectionModel
        outState.putInt(MAX_SELECTION_KEY, selection.max)
        outState.putParcelableArrayList(SELECTION_KEY, selection.selected)
    }

    /**
     * Writes the flag to viewModel.loadingState; starting to load also hides the empty view, while
     * stopping leaves it as it is.
     */
    fun setLoading(blocked: Boolean) {
        if (blocked) {
            emptyView.visibility = View.GONE
        }
        viewModel.loadingState.value = blocked
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner and stop with the view; isLoading drives
        // the refresh spinner directly.
        viewModel.navigation.observe(viewLifecycleOwner, RefreshObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner,
            Observer<Boolean>(refreshLayout::setRefreshing))
        viewModel.error.observe(viewLifecycleOwner, LocationErrorObserver())
        // The selection panel is drawn only once all views have been looked up.
        refreshSelectionPanel()
    }

    /**
     * Each key is prefixed with this class's name so it stays distinct from other entries in
     * shared bundles and intents.
     */
    companion object {
        @JvmField
        val URL_KEY = LocationSearchFragment2::class.java.name + ".URL"
        @JvmField
        val VALUE_KEY = LocationSearchFragment2::class.java.name + ".VALUE"
        @JvmField
        val INITIAL_SELECTION_KEY = LocationSearchFragment2::class.java.name + ".SELECTION"
        @JvmField
        val TITLE_KEY = LocationSearchFragment2::class.java.name + ".TITLE"
        @JvmField
        val LOCATION_KEY = LocationSearchFragment2::class.java.name + ".LOCATION"
        @JvmField
        val LOCAL_CANDIDATES_KEY =
            LocationSearchFragment2::class.java.name + ".LOCAL_CANDIDATES"
        @JvmField
        val MY_LOCATION_KEY = LocationSearchFragment2::class.java.name + ".MYLOCATION"
        @JvmField
        val TEXT_CHANGED_KEY = LocationSearchFragment2::class.java.name + ".TEXT_CHANGED"
        @JvmField
        val MODE_KEY = LocationSearchFragment2::class.java.name + ".MODE"
        @JvmField
        val MAX_SELECTION_KEY = LocationSearchFragment2::class.java.name + ".MAX_SELECTION"
        /**
         * The same string as INITIAL_SELECTION_KEY; one is used in the arguments bundle and the
         * other in the saved-state bundle.
         */
        @JvmField
        val SELECTION_KEY = LocationSearchFragment2::class.java.name + ".SELECTION"

        /**
         * Appends each location whose lowercased completeName contains the whole constraint or
         * else every space-separated token; for example, "nord bahnhof" keeps "Bahnhof Nord",
         * because both tokens occur in it.
         */
        @JvmStatic
        fun filterCandidates(
            constraint: String,
            out: ArrayList<de.talnolor.model.Location>,
            input: List<de.talnolor.model.Location>?,
        ) {
            if (input == null || input.isEmpty()) {
                return
            }
            val lowerConstraint = constraint.lowercase(Locale.GERMAN)
            // Splitting on single spaces turns consecutive spaces into empty tokens, and an empty
            // token matches every name.
            val lowerTokens = lowerConstraint.split(" ").toTypedArray()
            outer@for (location in input) {
                val name = location.completeName.lowercase(Locale.GERMAN)
                if (!name.contains(lowerConstraint)) {
                    for (token in lowerTokens) {
                        if (!name.contains(token)) {
                            continue@outer
                        }
                    }
                }
                out.add(location)
            }
        }
    }

    /**
     * Holds the latest device fix as an Observable; setChanged must come before notifyObservers,
     * because Observable only notifies when its changed flag is set.
     */
    class LocationHolder : Observable() {
        @JvmField
        var location: Location? = null

        /**
         * Runs during construction, before any observer can be added, so this notification reaches
         * nobody.
         */
        init {
            setChanged()
            notifyObservers()
            clearChanged()
        }

        fun setLocation(loc: Location?) {
            location = loc
            setChanged()
            notifyObservers()
            clearChanged()
        }
    }

}
