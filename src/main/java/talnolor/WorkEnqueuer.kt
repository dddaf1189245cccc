/*
 * Declares enqueueing and status lookup of named work. enqueueUnique wraps one request in a list
 * for enqueueWorks and does not return the resulting Operation, so its callers can't follow that
 * enqueue.
 */
package talnolor

import androidx.lifecycle.MediatorLiveData
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import android.annotation.SuppressLint

@SuppressLint("AddedAbstractMethod")
abstract class WorkEnqueuer internal constructor() {

    fun enqueueUnique(uniqueWorkName: String, request: WorkRequest) {
        enqueueWorks(uniqueWorkName, listOf(request))
    }

    abstract fun enqueueWorks(name: String, requests: List<WorkRequest>): Operation

    abstract fun getWorkInfos(name: String): MediatorLiveData<MutableList<WorkInfo>>
}
