package talnolor

import androidx.lifecycle.LiveData
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime

/**
 * The input of a tariff search as [FilterCheckRunnable] checks it: the origin, destination and
 * date/time the user chose (null while not chosen; a null date/time means now), and the tariff
 * context the search runs in.
 */
interface TariffRequestState {
    val origin: LiveData<Location?>
    val destination: LiveData<Location?>
    val dateTime: LiveData<LocalDateTime?>
    val tariffContext: String?
}
