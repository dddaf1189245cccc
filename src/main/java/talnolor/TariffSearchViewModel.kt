package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime

/**
 * The input of the tariff search screen: the chosen start and target locations and the date and
 * time (null for now), which the screen's fields observe, the origin filter that the screen was
 * opened with, and the tariff context the search runs in.
 */
class TariffSearchViewModel(override val tariffContext: String?) : TariffRequestState {
    val startLiveData = MutableLiveData<Location?>(null)
    val targetLiveData = MutableLiveData<Location?>(null)
    val dateTimeLiveData = MutableLiveData<LocalDateTime?>(null)
    var originFilter: String? = null

    override val origin get() = startLiveData
    override val destination get() = targetLiveData
    override val dateTime get() = dateTimeLiveData
}
