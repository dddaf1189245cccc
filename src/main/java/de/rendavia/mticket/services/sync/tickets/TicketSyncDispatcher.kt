package de.rendavia.mticket.services.sync.tickets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TicketSyncDispatcher {
    /**
     * Dispatch state updates on the main thread based on the provided [TicketSyncState].
     *
     * @param state The current state of ticket synchronization.
     */
    suspend fun dispatch(state: TicketSyncState) {
        // The when is exhaustive over the sealed class; each branch switches to the main
        // dispatcher and suspends until that block returns.
        when (state) {
            is TicketSyncState.Error -> withContext(Dispatchers.Main) { }
            is TicketSyncState.InProgress -> withContext(Dispatchers.Main) { }
            is TicketSyncState.Success -> withContext(Dispatchers.Main) { }
            TicketSyncState.AllFinished -> withContext(Dispatchers.Main) { }
        }
    }
}
