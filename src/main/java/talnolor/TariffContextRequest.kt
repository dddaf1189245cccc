package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime

/**
 * The input of a tariff search that a link or an intent starts without a search screen: only its
 * [tariffContext]; origin, destination and date/time are not chosen, so the filter decides whether
 * the search can run without them.
 */
class TariffContextRequest(override val tariffContext: String?) : TariffRequestState {
    override val origin = MutableLiveData<Location?>(null)
    override val destination = MutableLiveData<Location?>(null)
    override val dateTime = MutableLiveData<LocalDateTime?>(null)
}
