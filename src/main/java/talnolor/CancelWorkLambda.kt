/*
 * Cancels the work with the given request id inside one database transaction, then calls
 * Schedulers.schedule with the manager's configuration, database and task executor.
 */
package talnolor

import java.util.UUID

class CancelWorkLambda(
    private val workManagerImpl: WorkManagerImpl,
    private val requestId: UUID
) : Function0<Unit> {

    override fun invoke() {
        val workContinuationImpl = workManagerImpl
        workManagerImpl.workDatabase.runInTransaction(
            CancelWorkRunnable(
                workContinuationImpl,
                requestId
            )
        )
        Schedulers.schedule(
            workContinuationImpl.configuration,
            workContinuationImpl.workDatabase,
            workContinuationImpl.workTaskExecutor
        )
    }
}
