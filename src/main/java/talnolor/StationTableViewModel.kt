package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.utils.livedata.Event

/**
 * State of the station table request screen that outlives its view.
 */
class StationTableViewModel : ViewModel() {
    /** History entries chosen in the screen's history tabs, each handled once. */
    val historyEvents = MutableLiveData<Event<Any>>()
}
