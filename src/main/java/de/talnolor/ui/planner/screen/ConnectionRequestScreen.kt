/*
 * Shows the trip planner's connection request form and wires its views to a
 * ConnectionRequestViewModel and ConnectionRequestActions created per fragment. onCreate reads the
 * fragment arguments and builds the view model and actions. onCreateView then picks a root layout,
 * fills it with the compact or regular form, and optionally adds the take-me-there bar, the
 * history tabs and an inline review prompt. applyInitialState defers its work to the lifecycle's
 * create event, so that work runs only after the actions exist. When the fragment serves as the
 * header of the result view, labels, history tabs, the expanding map and screen tracking are
 * turned off.
 */
package de.talnolor.ui.planner.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.data.history.History
import de.talnolor.reviews.view.SmartReviewView
import de.talnolor.tracking.Webbug
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.history.listener.HistoryItemListener
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeEvent
import haf.AppSettings
import haf.BaseTabFragment
import haf.ClearHistoryObserver
import haf.ClearInputAction
import haf.ConnectionRequestActions
import haf.ConnectionRequestViewModel
import haf.ConnectionSearchState
import haf.DisplaySimpleMenuAction
import haf.DragAndDropListener
import haf.FavoriteToggledObserver
import haf.FragmentUtils
import haf.GpsPermissionCheckbox
import haf.HistoryTabHelper
import haf.HistoryViewModel
import haf.LocationHistoryObserver
import haf.LocationToggledObserver
import haf.OpenItemObserver
import haf.ProfileObserver
import haf.ProfileProvider
import haf.RequestInputObserver
import haf.ScreenState
import haf.SearchRequestBuilder
import haf.SelectedItemObserver
import haf.SmartReviewStateListener
import haf.TabSelectedListener
import haf.TakeMeThereEditListener
import haf.UpdateViewsRunnable
import haf.UseMyTrainAction

class ConnectionRequestScreen : BaseTabFragment(), SearchRequestBuilder {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Argument keys carry the class name as a prefix. newInstance writes them; onCreate and
         * onCreateView read them back.
         */
        private const val ARG_SEARCH_TRIGGER = "ConnectionRequestScreen.ARG_SEARCH_TRIGGER"
        private const val ARG_HISTORY_TABS_DISABLED = "ConnectionRequestScreen.ARG_HISTORY_TABS_DISABLED"
        private const val ARG_USED_AS_HEADER_IN_RESULT = "ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT"

        @JvmStatic
        fun newInstance(
            startMode: MainConfig.StartMode,
            disableHistoryTabs: Boolean,
            showInResultView: Boolean
        ): ConnectionRequestScreen = ConnectionRequestScreen().apply {
            arguments = Bundle().apply {
                // The start mode is stored by its enum name and restored with valueOf in onCreate,
                // so the stored string must match an existing constant.
                putString(ARG_SEARCH_TRIGGER, startMode.name)
                putBoolean(ARG_HISTORY_TABS_DISABLED, disableHistoryTabs)
                putBoolean(ARG_USED_AS_HEADER_IN_RESULT, showInResultView)
            }
        }

    }

    /**
     * Stays null until onCreateView runs; applyInitialState uses that null check to skip
     * refreshing views that do not exist yet.
     */
    private var rootView: ViewGroup? = null
    private var compactStyle: Boolean = false
    private var usedAsHeaderInResult = false
    private var expandingMap = false
    private var dragAndDropLayout: DragAndDropLayout? = null

    override val connectionSearch: ConnectionSearch
        get() = ConnectionSearch


    private var historyTabHelper: HistoryTabHelper? = null
    private var clearInputAction: DisplaySimpleMenuAction? = null
    private var useMyTrainAction: DisplaySimpleMenuAction? = null

    /**
     * Both are lateinit and assigned in onCreate, so any access before then throws.
     */
    private lateinit var viewModel: ConnectionRequestViewModel
    private lateinit var connectionRequestActions: ConnectionRequestActions
    /**
     * Holds the last tab reported to tracking, so trackTab sends one event per change. It is
     * cleared in onStop so the tab is reported again after the screen returns.
     */
    private var currentTab: String? = null

    /**
     * Adding a lifecycle observer replays events the lifecycle has already passed. The body
     * therefore runs right away if the fragment is already created, and otherwise after onCreate
     * has built connectionRequestActions.
     */
    override fun applyInitialState(state: ConnectionSearchState) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The observer removes itself first, so the state is applied only once.
                lifecycle.removeObserver(this)
                val inputIndex = state.getInputIndex()
                // A null or -1 index means no input field to select, so the current selection is
                // kept.
                if (inputIndex != null && inputIndex != -1) {
                    connectionRequestActions.inputState.index = inputIndex
                    connectionRequestActions.updateInputState()
                }
                // Refreshing the views makes sense only once they are inflated; before
                // onCreateView there is nothing to update.
                if (rootView != null) {
                    AppUtils.runOnUiThread(UpdateViewsRunnable(2, this@ConnectionRequestScreen))
                }
                if (state.isSearchFlagSet()) {
                    connectionRequestActions.setSearchFlag(state.getSearchFlag())
                }
            }
        })
    }

    override fun createState(): ScreenState = ScreenState(1)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The GPS permission handler is set before the actions are built.
        setPermissionHandler(GpsPermissionCheckbox(this))

        val args = requireArguments()

        usedAsHeaderInResult = args.getBoolean(ARG_USED_AS_HEADER_IN_RESULT, false)


        // If the argument is missing, the fallback name is used. An unknown stored name makes
        // valueOf throw IllegalArgumentException.
        val startMode = MainConfig.StartMode.valueOf(
            args.getString(
                ARG_SEARCH_TRIGGER,
                "MANUAL_ONLY"
            )
        )
        viewModel = ConnectionRequestViewModel(requireContext())
        // The actions take the view model, so the view model must be created first.
        connectionRequestActions = ConnectionRequestActions(
            viewModel,
            this,
            startMode,
            requireActivity(),
            FragmentUtils.getViewNavigation(this)
        )

        setTitle(R.string.haf_nav_title_planner)

        // Read here but used only in onCreateView to choose the compact form and theme.
        compactStyle = AppSettings.instance.getBoolean("REQUEST_COMPACT_STYLE", false)

        hasOptionsMenu = true

        //Clear Inputs
        if (AppSettings.instance.getBoolean("CONN_REQUEST_RESET_INPUT", true)) {
            clearInputAction =
                addSimpleMenuAction(R.string.haf_action_clear_input, 20, ClearInputAction(this, 1))
                    .setShowAsActionIfRoom(false)
        }

        if (AppSettings.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU", false)) {
            useMyTrainAction =
                addSimpleMenuAction(R.string.haf_action_my_train_as_departure, 0, UseMyTrainAction(this, 1))
                    .setShowAsActionIfRoom(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The expanding map is never used in header mode, whatever the setting says.
        expandingMap = !usedAsHeaderInResult && AppSettings.instance.getBoolean("REQUEST_EXPANDING_MAP", false)

        // The first matching branch wins. For example, with no expanding map, a 1200 px tall
        // display and a 1400 px threshold, the scrolling root is chosen; at or above the threshold
        // the non-scrolling one is used.
        val layoutRoot =
            when {
                // Choose 'expanding map' layout
                expandingMap -> R.layout.haf_request_screen_root_expanding_map
                // Choose between scrolling and non-scrolling layout depending on screen height
                resources.displayMetrics.heightPixels < resources.getDimensionPixelSize(R.dimen.haf_connection_request_scrolling_height_threshold) ->
                    R.layout.haf_root_layout_scrolling
                else -> R.layout.haf_root_layout_non_scrolling
            }

        val root = inflater.inflate(layoutRoot, container, false) as ViewGroup
        rootView = root
        val requestContainer = root.findViewById<ViewGroup>(R.id.request_screen_container)

        if (compactStyle) {
            // The compact style is forced onto the theme before inflation so the inflated form
            // picks up its attributes.
            requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            inflater.inflate(R.layout.haf_screen_connection_request_compact,
                requestContainer, true)
        } else {
            inflater.inflate(R.layout.haf_screen_connection_request,
                requestContainer, true)
        }

        // Not every root layout has this container, hence the nullable handling.
        dragAndDropLayout = root.findViewById(R.id.drag_and_drop_container)

        val header =
            root.findViewById<ConnectionRequestHeaderView>(R.id.connection_request_header)
        header.setViewModel(viewModel, this)
        header.setActions(connectionRequestActions)

        // Labels are hidden in header mode and shown on the standalone planner.
        viewModel.showLabels.value = !usedAsHeaderInResult
        viewModel.hideMastsInText = true
        dragAndDropLayout?.setDragAndDropEventListener(DragAndDropListener(this))

        // take me there view
        val showTakeMeThere = AppSettings.instance.isTakeMeThereEnabled() &&
            (!usedAsHeaderInResult && AppSettings.instance.getTakeMeThereMode() == 2 ||
                usedAsHeaderInResult && AppSettings.instance.getBoolean("TAKEMETHERE_BAR_IN_UNIFIED_PLANNER", false))
        val takeMeThereView = root.findViewById<TakeMeThereView?>(R.id.list_take_me_there)
        val takeMeThereContainer = root.findViewById<View?>(R.id.tmt_container)
        // If the layout lacks the bar, the container's visibility is left untouched as well.
        if (takeMeThereView != null) {
            ViewUtils.setVisible(takeMeThereView, showTakeMeThere)
            ViewUtils.setVisible(takeMeThereContainer, showTakeMeThere)
            if (showTakeMeThere) {
                takeMeThereView.setListener(
                    HistoryItemListener(requireContext(), FragmentUtils.getViewNavigation(this), this, 1),
                    TakeMeThereEditListener(requireContext()), "tripplanner"
                )
            }
        }

        // History tabs need both the argument not disabling them and the fragment not being a
        // header.
        if (!requireArguments().getBoolean(ARG_HISTORY_TABS_DISABLED, false)
            && !usedAsHeaderInResult
        ) {

            val stub = root.findViewById<ViewStub?>(R.id.viewstub_history)
            // Only some layouts contain the stub, and a stub can be inflated only once, which
            // works here because each onCreateView inflates a fresh root.
            if (stub != null) {
                val historyTabs = stub.inflate().findViewById<View>(R.id.tabhost_history)
                // Marks the history tabs as a transitioning part of the expanding map layout
                historyTabs.setTag(R.id.tag_expanding_map_trans_part, true)

                val tabHelper = HistoryTabHelper(this)
                historyTabHelper = tabHelper


                // This local shadows the field. It is the fragment-scoped HistoryViewModel, which
                // outlives view recreation, unlike the observers bound below.
                val viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
                // Each observer is tied to viewLifecycleOwner, so it is dropped when the view is
                // destroyed and not registered twice after recreation.
                observeEvent(viewModel.selectedItem, viewLifecycleOwner, SelectedItemObserver(this, 1))

                val itemListener = HistoryItemListener(
                    requireContext(), FragmentUtils.getViewNavigation(this), viewLifecycleOwner, 1
                )
                observeEvent(viewModel.itemOpened, viewLifecycleOwner, OpenItemObserver(this, itemListener))

                observeEvent(viewModel.favoriteToggled, viewLifecycleOwner, FavoriteToggledObserver(this, 1))

                observeEvent(viewModel.oepnvLocationToggled, viewLifecycleOwner, LocationToggledObserver(this, 1))

                observeEvent(viewModel.clearHistory, viewLifecycleOwner, ClearHistoryObserver(this))

                // Setup receives the actions both as listener and, through historyDataProvider, as
                // the data source for the tabs.
                tabHelper.setup(viewLifecycleOwner, root, R.id.tabhost_history, requireActivity(),
                        connectionRequestActions,
                        connectionRequestActions.historyDataProvider)
                tabHelper.observeTabChanges(viewLifecycleOwner, TabSelectedListener(this))
            }
        }

        // The review view is hidden unless it may be shown inline. When reviews appear as a
        // dialog, it always stays gone.
        rootView?.findViewById<SmartReviewView?>(R.id.view_smartreview)?.let {
            var reviewVisibility = View.GONE
            if (!AppSettings.instance.getBoolean("SMARTREVIEW_AS_DIALOG", false)) {
                // Shown inline only if the store is reachable and the review conditions are met
                val reviewManager = it.reviewManager
                val database = reviewManager.database
                val canShow = AppUtils.isPlayStoreAvailable(reviewManager.context) &&
                    database != null && reviewManager.rules.isSatisfied(database)
                // A requested visibility of GONE overrides a positive rule check.
                if (canShow && it.requestedVisibility != View.GONE) {
                    reviewVisibility = View.VISIBLE
                }
            }
            it.visibility = reviewVisibility
            // The displayed event is tracked only when the view actually ends up visible.
            if (it.visibility == View.VISIBLE) {
                Webbug.trackEvent("smartratings-displayed")
            }
            it.setStateChangedListener(SmartReviewStateListener(it))
        }

        // The initial job runs after the header, history and observers are wired, so its results
        // reach the views.
        connectionRequestActions.performInitialJob()

        // These observers also use the view's lifecycle and stop with onDestroyView.
        viewModel.requestInputInactive.observe(viewLifecycleOwner, RequestInputObserver(this, 2))
        ProfileProvider.instance.liveProfile.observe(viewLifecycleOwner, ProfileObserver(this, 2))
        History.getLocationHistory().liveItems.observe(viewLifecycleOwner, LocationHistoryObserver(this, 2))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener keeps the layout from holding on to the fragment after its view is
        // gone.
        dragAndDropLayout?.setDragAndDropEventListener(null)
    }

    override fun onResume() {
        super.onResume()
        //this fragment is used for the result screen as well
        if (!usedAsHeaderInResult) {
            Webbug.trackScreen(requireActivity(), "tripplanner-main")
        }
        // GPS state is refreshed on each resume, since permission or location settings may have
        // changed while paused.
        connectionRequestActions.gpsState.update()
        // Because onStop clears currentTab, coming back from the background reports the open tab
        // again, while a resume without a stop does not.
        historyTabHelper?.getCurrentTabTag()?.let { trackTab(it) }
    }

    override fun onStop() {
        super.onStop()
        currentTab = null
    }

    override fun onPermissionResult(permissions: Map<String, Boolean>) {
        // Permission results go to the position resolver only if a location helper and resolver
        // exist; otherwise they are dropped.
        connectionRequestActions.locationPermissionHelper?.positionResolver?.onPermissionStateChange(permissions)
    }

    /**
     * Only a change is tracked. Calls with "a", "a", "b", "a" send three events, and the second
     * "a" sends nothing.
     */
    fun trackTab(tab: String) {
        if (tab != currentTab) {
            currentTab = tab
            Webbug.trackEvent(
                "tripplanner-tab-displayed",
                Webbug.Param("type", TrackingUtils.getTrackingParamForTab(tab))
            )
        }
    }
}
