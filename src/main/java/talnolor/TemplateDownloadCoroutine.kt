/*
 * Launches one coroutine per ticket template in the given scope. Each coroutine pairs the template
 * with the shared worker and calls TicketDownloadWorker.downloadTicket. downloadAll returns as
 * soon as the coroutines are launched, so the downloads run concurrently, and their failures and
 * cancellation follow the scope's rules.
 */
package talnolor

import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TemplateDownloadCoroutine(private val coroutineScope: CoroutineScope,
                                private val templates: ArrayList<TicketTemplate>,
                                private val worker: TicketDownloadWorker) {

    /**
     * The list is read at call time, so templates added afterwards are not launched.
     */
    fun downloadAll() {
        //submit all templates download coroutines
        templates.forEach { template ->
            coroutineScope.launch { TemplateDownloadItemCoroutine(worker, template).run() }
        }
    }

    class TemplateDownloadItemCoroutine (
        private val worker: TicketDownloadWorker,
        private val template: TicketTemplate
    ) {

        suspend fun run() {
            TicketDownloadWorker.downloadTicket(worker, template)
        }
    }
}
