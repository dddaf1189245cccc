/*
 * Runs a WorkTagCancelTask for the work spec id in one database transaction, then schedules work
 * with the processor, the database and the configuration.
 */
package talnolor

class EnqueueAction(
    private val workManager: WorkManagerProvider,
    private val workSpecId: String
) : Function0<Unit> {
    override fun invoke() {
        val workManagerImpl = workManager
        val workDatabase = workManagerImpl.workDatabase
        workDatabase.runInTransaction(
            WorkTagCancelTask(
                workDatabase,
                workSpecId,
                workManagerImpl
            )
        )
        // Scheduling starts only after runInTransaction has returned.
        WorkSchedulers.schedule(
            workManagerImpl.processor,
            workManagerImpl.workDatabase,
            workManagerImpl.configuration
        )
    }
}
