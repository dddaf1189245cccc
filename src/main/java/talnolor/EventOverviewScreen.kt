/*
 * Builds a Compose view that lists the view model's filtered events and opens a details screen
 * when one is tapped. onAttach must run before onCreateView, since the list reads
 * eventResourceProvider. On each resume the screen flattens the action bar, starts a configuration
 * refresh and sends a tracking call. Pausing restores the action bar's elevation. The map and list
 * menu items are added during construction and toggled from mapShown.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import de.talnolor.android.R
import de.talnolor.style.ApplyTheme
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.EventResourceProvider

/**
 * Shows the events list in a ComposeView. The EventViewModel is scoped to the activity, so its
 * events and map state outlive this fragment.
 */
class EventOverviewScreen : EventHost() {

    val viewModel by activityViewModels<EventViewModel>()
    /**
     * Assigned in onAttach; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var eventResourceProvider: EventResourceProvider
    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventResourceProvider = EventResourceProvider(context)
        setScreenTitle(R.string.haf_nav_title_events)
    }

    private val mapAction = lazy(EventsMapViewModelFactory(this))
    /** The activity's action bar, looked up once; null when the activity has none. */
    private val actionBar = lazy { (requireActivity() as? AppCompatActivity)?.supportActionBar }
    /** The action bar's elevation from before this screen flattened it. */
    private var savedElevation: Float? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this flag is set
     * before the two addMenuAction calls below.
     */
    init {
        hasMenuActions = true
    }

    private val showMapItem: MenuAction = addMenuAction(
        R.string.haf_show_map,
        R.drawable.haf_action_map,
        0,
        EventsMapRunnable(this),
    ).setVisible(false)
    private val showListItem: MenuAction = addMenuAction(
        R.string.haf_show_list,
        R.drawable.haf_action_list,
        0,
        EventsListRunnable(this),
    ).setVisible(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        updateMenuVisibility()
        // Today's events are loaded only when the shared view model has no result yet, so coming
        // back keeps the earlier date and results.
        if (viewModel.resultLiveData.value == null) {
            viewModel.setDate(DateTimeUtils.nowAsSystemDateTime().date, view.context)
        }
        view.setViewCompositionStrategy(ViewCompositionStrategy.Default)
        view.setContent {
            ApplyTheme {
                val result by viewModel.resultLiveData.observeAsState()
                // Before the first result the observed value is null, so the list starts empty.
                EventList(result?.filteredEvents().orEmpty(), eventResourceProvider) {
                    EventDetailsFragment.Launcher.open(requireActivity(), ViaRequestNavigator.of(this@EventOverviewScreen), it)
                }
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // The action bar gets back its earlier elevation. Without an action bar nothing is set.
        savedElevation?.let { actionBar.value?.elevation = it }
    }

    override fun onResume() {
        super.onResume()
        // Saved on each resume before flattening, so onPause can put back the value seen here.
        savedElevation = actionBar.value?.elevation
        actionBar.value?.elevation = 0f
        lifecycleScope.launch {
            // The refresh runs in the fragment's lifecycle scope, and only when the provider
            // reports that configs are available.
            if (eventResourceProvider.configsAvailable()) {
                val container = AppContainer.getInstance()
                container.updateConfigurations(arrayOf(container.eventGroupConfigs), emptyList())
            }
        }
        Webbug.trackScreen(requireActivity(), "events-main-list")
    }

    fun updateMenuVisibility() {
        // Exactly one item is shown: with mapShown true, the list item appears and the map item
        // hides.
        val showingMap = viewModel.mapShown.value
        showMapItem.setVisible(!showingMap)
        showListItem.setVisible(showingMap)
    }
}
