/*
 * Turns stop and start requests for a work spec into StopWorkTask and StartWorkTask objects and
 * hands each one to the executor provider.
 */
package talnolor

import androidx.work.WorkerParameters

public class WorkProcessorScheduler(
    private val processor: WorkProcessor,
    private val workTaskExecutor: ExecutorProvider,
) : WorkStopper {

    public override fun stopWorkWithReason(workSpecId: WorkSpecToken, reason: Int) {
        workTaskExecutor.execute2(StopWorkTask(processor, workSpecId, false, reason))
    }

    override fun startWorkWithParams(workSpecId: WorkSpecToken, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        // The start task receives this scheduler itself, together with the optional runtime
        // extras, which may be null.
        workTaskExecutor.execute2(StartWorkTask(this, workSpecId, runtimeExtras))
    }

}
