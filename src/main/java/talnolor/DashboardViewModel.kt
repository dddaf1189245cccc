package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The journey planner's dashboard ([DashboardScreen]): the trip planner's search, its busy state,
 * the stored shortcuts and the events that the screen acts on.
 */
class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Where the dashboard sends the user; [PermissionStateObserver] dispatches on the ordinal, so
     * the order of the constants counts.
     */
    enum class NavigationEvent {
        /** Scans a code with the camera, after asking for the camera permission. */
        SCAN_CODE,

        /** Shows the location screen at the current position. */
        CURRENT_POSITION,

        /** Opens the web tickets of the configured ticketing entitlement. */
        TICKETS,
    }

    /** The dashboard's headline over its hero: the name of the screen in the navigation. */
    val title: String = application.getString(R.string.nxt_navigation_bar_button_explore)

    /** Messages that the screen shows in its snackbar, each once. */
    val snackbarEvents: MutableSharedFlow<Event<Text>> = MutableSharedFlow(extraBufferCapacity = 1)

    /** Posted when the screen is to read the current position again. */
    val positionRequestEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /** True while a search of the trip planner is under way; its fields show a progress then. */
    val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The trip planner's request: its start and destination fill the section's two fields. */
    val searchParams: MutableLiveData<ConnectionRequestParams> = MutableLiveData(ConnectionRequestParams())

    /** The name of the request's start; null while no start is set. */
    val departureName: LiveData<String?> = searchParams.map { it.start?.name }

    /** The name of the request's destination; null while no destination is set. */
    val destinationName: LiveData<String?> = searchParams.map { it.destination?.name }

    private val shortcutRepository = ShortcutRepository(application)

    private val shortcutList = MutableStateFlow<List<ShortcutCandidate>>(emptyList())

    /** The stored shortcuts that the shortcuts section lists, read when the dashboard opens. */
    val shortcuts: StateFlow<List<ShortcutCandidate>> = shortcutList

    init {
        viewModelScope.launch(Dispatchers.IO) {
            shortcutList.value = shortcutRepository.db.getShortcuts()
        }
    }

    /**
     * Ends the busy state of a search; the screen calls it whenever it shows again, so a search
     * that opened another screen no longer shows as running on return.
     */
    fun stop() {
        isBusy.value = false
    }
}
