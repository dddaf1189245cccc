/*
 * Observes a background work item's WorkInfo and relays its progress and outcome to listeners.
 * While the work runs, an integer progress code selects which progress fields are read and which
 * listener callback fires. On success, listeners are told the tickets changed. On failure, the
 * stored HTTP response status is deserialized, a dialog may be shown and the status is passed to
 * listeners. downloadTickets gates the extra download step after code 6, and quiet suppresses the
 * failure dialog.
 */
package talnolor

import android.app.Activity
import android.content.Context
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import java.util.Arrays

class WorkStateObserver2(
    val context: Context,
    val downloadTickets: Boolean,
    val quiet: Boolean
) : ValueObserver {
    override fun onChanged(workInfo: Any?) {
        // A null update is ignored; any non-null value must be a WorkInfo, or the cast throws.
        workInfo as WorkInfo?
        if (workInfo === null)
            return
        when (workInfo.state) {
            WorkInfo.State.RUNNING -> {
                val progress = workInfo.progress
                // A missing progress code reads as -10, which matches no branch, so the update is
                // dropped.
                val progressState = progress.getInt("WorkerProgress", -10)

                // 3: ticket count, 4: sync completed, 5: sync error, 6: downloads finished
                when (progressState) {
                    4 -> {
                        Arrays.asList(*progress.getStringArray("TicketSyncWorkermeta_ticket_list")!!)
                        for (listener in listeners) {
                            listener.onSyncCompleted()
                        }
                    }
                    5 -> {
                        Arrays.asList(*progress.getStringArray("TicketSyncWorkermeta_ticket_list")!!)
                        // The status is cast as nullable, so listeners must accept a null status.
                        val status = JsonUtils.instance.deserialize(
                            HttpResponseStatus::class.java,
                            progress.getString("http_response_status")
                        ) as HttpResponseStatus?
                        for (listener in listeners) {
                            listener.onSyncError(status)
                        }
                    }
                    3 -> {
                        val count = progress.getInt("TicketSyncWorkermeta_count", 0)
                        for (listener in listeners) {
                            listener.onTicketCount(count)
                        }
                    }
                    6 -> {
                        // The download step runs only when downloadTickets is set, while listeners
                        // are told the downloads finished in both cases.
                        if (downloadTickets) {
                            actionWorker
                            actionWorker
                            TicketDownloadWorker.a.a(context, ArrayList())
                        }
                        for (listener in listeners) {
                            listener.onDownloadsFinished()
                        }
                    }
                }
            }
            WorkInfo.State.SUCCEEDED -> {
                val data = workInfo.outputData
                val changed = data.getBoolean("changed", false)
                for (listener in listeners) {
                    listener.onTicketsChanged()
                }
            }
            WorkInfo.State.FAILED -> {
                val data = workInfo.outputData
                val s: String? = data.getString("http_response_status")
                val deserialize = JsonUtils.instance.deserialize(HttpResponseStatus::class.java, s) as HttpResponseStatus?
                if (!quiet && !(context as Activity).isFinishing) {
                    createStatusDialog(context, deserialize).show()
                }
                // Listeners receive the error even when the dialog is suppressed.
                for (listener in listeners) {
                    listener.onError(deserialize)
                }
            }
            else -> {}
        }
    }
}
