package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The state of the sheet that edits a transfer time: besides the durations, whether the time is
 * won by arriving earlier or by leaving later, and whether both are offered as tabs.
 */
class EditDurationViewModel : DurationVariantsViewModel() {
    /** Whether both earlier arrivals and later departures can be searched, so tabs are shown. */
    val tabsAvailable = MutableLiveData(false)

    /** Whether the time is won by arriving earlier; otherwise by leaving later. */
    val earlierArrivalsRequested = MutableLiveData(false)

    val showTabs: LiveData<Boolean> = tabsAvailable

    val earlierArrivals: LiveData<Boolean> = earlierArrivalsRequested

    /** The first tab asks for earlier arrivals, the second for later departures. */
    fun onTabSelected(index: Int) {
        earlierArrivalsRequested.value = index == 0
    }
}
