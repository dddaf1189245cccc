/*
 * Supplies the current time, corrected by a network time reference kept in a state flow. now reads
 * the reference, starts a background sync when it is missing or stale, and then picks a formula by
 * trust level. launchSyncIfNeeded keeps at most one sync job by swapping it into syncJob with
 * compare-and-set. refreshTimeReference publishes a fetched reference, saves it with the boot
 * count and cancels the startup job.
 */
package talnolor

import android.os.SystemClock
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class NtpTimeRepository(
    private val deviceTimeProvider: MotionClassifier,
    private val timeReferenceRepository: BootReferenceResolver,
    private val ntpRequestHelper: NtpRequestHelper,
    scope: CoroutineScope,
) : RouteData {

    private val timeReferenceState = MutableStateFlow<TimeReference?>(null)
    /**
     * The supervisor is a child of the given scope's job, so a failed sync cancels neither the
     * parent scope nor other children.
     */
    private val scope = scope + SupervisorJob(scope.coroutineContext.job) +
            SyncExceptionHandler(CoroutineExceptionHandler)
    private val syncJob = AtomicReference<Deferred<Unit>>()

    private val timeSyncEvents = this.scope.launch(block = TimeProviderInitJob(this, null))

    private val timeState = TimeFlow(timeReferenceState)

    override fun now(): Instant {
        val timeReference = timeReferenceState.value
        launchSyncIfNeeded(timeReference)

        val reference = timeReference ?: TimeReference.EMPTY

        // With ordinal 1 the wall clock is shifted by the offset seen at sync: systemTimestamp
        // 1000, networkTimestamp 1500 and a current clock of 2000 give 2500. Ordinals 2 to 4 use
        // elapsed time since boot, which ignores changes to the wall clock.
        val instant = when (reference.trustLevel.ordinal) {
            0 -> System.currentTimeMillis()

            1 -> System.currentTimeMillis() - reference.systemTimestamp +
                    reference.networkTimestamp

            2, 3, 4 -> SystemClock.elapsedRealtime() - reference.elapsedRealtime +
                    reference.networkTimestamp
            else -> throw NoWhenBranchMatchedException()
        }

        return Instant.ofEpochMilli(instant)
    }

    override fun timeFlow(): TimeFlow {
        return timeState
    }

    override fun refresh() {
        launchSyncIfNeeded(timeReferenceState.value)
    }

    private fun launchSyncIfNeeded(timeReference: TimeReference?) {
        if (!isSyncStale(timeReference)) return
        val currentJob = syncJob.get()
        if (currentJob?.isActive == true) return

        val newJob = this.scope.async(block = TimeSyncJob(this, null))

        // Retries only while syncJob still holds currentJob; if another caller installed its job
        // first, this one is cancelled.
        do {
            if (syncJob.compareAndSet(currentJob, newJob)) {
                newJob.start()
                return
            }
        } while (syncJob.get() == currentJob)

        newJob.cancel(null)
    }

    private fun isSyncStale(timeReference: TimeReference?): Boolean {
        if (timeReference == null) return true

        // References below RUNTIME trust are always stale, so every now call tries a sync unless
        // one is active.
        if (timeReference.trustLevel >= TimeSource3.RUNTIME) {
            // A reference counts as fresh for 8 hours
            if ((SystemClock.elapsedRealtime() - timeReference.elapsedRealtime).milliseconds <= 28800000.milliseconds) {
                return false
            }
        }
        return true
    }

    suspend fun refreshTimeReference() {
        val timeReference = ntpRequestHelper.requestTime()
        // Publishing first lets now use the new reference before it is saved with the current boot
        // count.
        timeReferenceState.value = timeReference
        val bootCount = timeReferenceRepository.bootCountProvider.bootCount
        timeReferenceRepository.dataStore.a(TimeReferenceSaver(timeReference, bootCount, null))
        timeSyncEvents.cancel(null)
    }
}
