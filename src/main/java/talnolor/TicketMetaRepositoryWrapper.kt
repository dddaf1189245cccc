/*
 * Looks up a ticket by purchase id on the io dispatcher and hands the result to a callback on the
 * main dispatcher.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketMetaRepositoryWrapper(
    context: Context,
) {
    lateinit var ticketMetaRepository: TicketMetaRepositoryImpl
    lateinit var coDispatchers: CoDispatchers

    init {
        val serviceLocator = ServiceLocator.getService(context)
        // The lateinit fields are set only by this injection; if it leaves them unset, the first
        // use throws.
        serviceLocator.inject(this)
    }

    fun getTicketByPurchaseId(id: String, callback: ResultCallback) {
        // Each call creates its own scope that is tied to no lifecycle, so nothing here cancels
        // the lookup or the callback.
        CoroutineScope(coDispatchers.io).launch {
            val ticket = ticketMetaRepository.findById(id)
            withContext(coDispatchers.main) {
                callback.onResult(ticket)
            }
        }
    }
}
