/*
 * Starts and stops work by WorkSpecId; the default methods forward to the abstract ones with null
 * parameters or reason -512.
 */
package talnolor

import androidx.work.WorkerParameters

interface WorkStopper {

    fun startWork(workSpecId: WorkSpecId) {
        startWorkWithParams(workSpecId, null)
    }

    fun startWorkWithParams(workSpecId: WorkSpecId, params: WorkerParameters.a?)

    fun stopWork(workSpecId: WorkSpecId) {
        stopWorkWithReason(workSpecId, -512)
    }

    fun stopWorkWithReason(workSpecId: WorkSpecId, reason: Int)
}
