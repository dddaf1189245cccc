/*
 * Reacts to work status updates. While the work is running with progress code 23, it starts
 * observing another work item whose UUID comes from the progress data. On success it tells every
 * registered network listener that the work completed. On failure it parses an HTTP status from
 * the output, optionally shows an error dialog, and then tells the listeners that the work failed.
 */
package talnolor

import android.app.Activity
import android.content.Context
import androidx.work.WorkInfo
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

class WorkerEventObserver(
    val context: Context,
    val suppressDialog: Boolean
) : ValueObserver<WorkInfo?> {
    override fun onChanged(workInfo: WorkInfo?) {
        // Null updates are ignored.
        val workInfo = workInfo ?: return
        val ctx = context
        // dispatch on the ordinal of the work state
        when (workInfo.state.ordinal) {
            1 -> {
                val progress = workInfo.progress
                // -10 is returned when no progress value is set, so work without progress never
                // matches 23.
                if (progress.getInt("WorkerProgress", -10) == 23) {
                    val uuid = UUID.fromString(progress.getString("ResourceServiceUUID"))
                    val workManager = WorkManagerProvider.getInstance(ctx)
                    workManager.getWorkInfoByIdLiveData(uuid).observeForever(WorkInfoObserver())
                }
            }
            2 -> {
                // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during a callback don't disturb this loop.
                val copyOnWriteArraySet: CopyOnWriteArraySet<NetworkListener> = LibraryInternal.listeners
                for (listener in copyOnWriteArraySet) {
                    listener.onCompleted()
                }
            }
            3 -> {
                val statusJson = workInfo.outputData.getString("http_response_status")
                val status: HttpResponseStatus? = JsonUtils.fromJson(HttpResponseStatus::class.java, statusJson)
                // When the status is missing or can't be parsed, neither the dialog nor the
                // listeners run.
                if (status != null) {
                    if (!suppressDialog) {
                        // The context is cast to an Activity only when dialogs are allowed, and no
                        // dialog is shown while that activity is finishing.
                        if (!(ctx as Activity).isFinishing) {
                            Dialogs.createErrorDialog(ctx, status).show()
                        }
                    }
                    // Listeners are told of the failure whether or not a dialog was shown.
                    val copyOnWriteArraySet2: CopyOnWriteArraySet<NetworkListener> = LibraryInternal.listeners
                    for (listener in copyOnWriteArraySet2) {
                        listener.onFailed()
                    }
                }
            }
        }

    }
}
