/*
 * A Compose screen that lists demo components and passes them the text typed in the top search
 * bar. The search state lives in searchStateHolder: the top bar's callback replaces it, and
 * Content reads its text, so each edit recomposes the list. After the view exists, onViewCreated
 * gets a map view model with default arguments, observes its message events for the view's
 * lifetime and posts a value to its zoom live data.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.utils.MessageBoxGroupDemo
import de.talnolor.utils.livedata.observeEvent

class ComponentDemoFragment : ComposeFragmentBase() {

    val screen = DestinationInputType.COMPONENT_DEMO

    /**
     * Starts with empty search text; the top bar's callback replaces the whole state object on
     * each change.
     */
    val searchStateHolder = mutableStateOf(ConnectionSearchState(6, "", 0L))
    var mapViewModel: MapViewModel? = null

    override val topBar: SearchBarConfig
        @Composable get() {
            val searchState = searchStateHolder.value
            // Keyed on the fragment instance, so recompositions reuse the same callback instead of
            // handing the search bar a new lambda each time.
            val onSearchValueChanged = remember(this) {
                { value: ConnectionSearchState -> searchStateHolder.value = value }
            }
            return TopBar.searchBarConfig(
                inputSearchString = searchState,
                onSearchValueChanged = onSearchValueChanged,
            )
        }

    @Composable
    override fun bottomBar(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig {
        return BottomBar.navigationBarConfig(defaultConfig)
    }

    override val name: DestinationInputType?
        get() = screen


    @Composable
    override fun Content(paddingValues: ComposeState) {
        ComponentDemoList(
            listOf(
                ComposablePreview(),
                MapWidget(childFragmentManager),
                ComponentGroupDemo(),
                MessageBoxGroupDemo(ViewNavigationProvider.provideTalnolorViewNavigation(this)),
            ),
            searchStateHolder.value.searchText.text,
            paddingValues,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapArguments = MapFragment.MapArguments.createArgumentsWithDefaults(
            configurationKey = "default",
            zoomLevel = 0,
            showInfoPinButtonOnMap = false,
            mapUpdatable = true,
        )
        // Kept nullable and used through safe calls, so a missing view model or live data skips
        // the observer and the post.
        mapViewModel = MapViewModel.getInstance(this, mapArguments)
        mapViewModel?.messageStateLiveData?.let {
            // Bound to viewLifecycleOwner rather than the fragment, so the observer follows the
            // view's lifetime, which ends before the fragment's.
            it.observeEvent(viewLifecycleOwner, observer = MapClickObserver(this))
        }
        mapViewModel?.mapZoomLiveData?.postValueOnUiThread(de.talnolor.android.R.string.nxt_a11y_live_navigation_dashboard_widget_map_button)
    }

}
