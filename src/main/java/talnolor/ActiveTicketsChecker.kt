package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.talnolor.ticketing.TicketEosConnector
import kotlinx.coroutines.flow.map

internal class ActiveTicketsChecker(
    val context: Context
) {
    /**
     * The connector is looked up once, when the checker is constructed.
     */
    val connector = Components.get(TicketEosConnector::class.java)

    // Polled for this checker, then mapped to whether any ticket is valid now.
    val ticketState: LiveData<Boolean> = ActiveTicketsCollector(this)
        .map { it.isNotEmpty() }
        .asLiveData()
}
