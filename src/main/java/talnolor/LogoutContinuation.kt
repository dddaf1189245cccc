/*
 * Runs the logout cleanup as one suspend call. It clears WebView storage, cancels TicketSyncWorker
 * work found by its class-name tag, and then clears or refreshes each repository the owner holds,
 * one after another. An exception at any step skips every later step.
 */
package talnolor

import android.webkit.WebStorage
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker

class LogoutContinuation(val owner: LogoutHelper) {

    suspend fun invoke() {
        WebStorage.getInstance().deleteAllData()
        // The tag is the fully qualified name of TicketSyncWorker, so cancelling here depends on
        // the work having been enqueued under that same tag.
        val ticketSyncWork = WorkManagerProvider.getInstance(this.owner.context).getWorkInfosByTag(TicketSyncWorker::class.java.name)
        ticketSyncWork.cancel(true)
        WorkManagerProvider.getInstance(this.owner.context).cancelAllWorkByTag(TicketSyncWorker::class.java.name)
        this.owner.ticketRepository.clear()
        this.owner.topSellerRepository.clear()
        this.owner.creditRepository.clear()
        this.owner.tripRepository.fetchSchedule()
        this.owner.storageRepository.parse()
        this.owner.ticketMetaRepository.clear()
        this.owner.cartContextStorage.clear()
    }
}
