/*
 * Works out how far a stored network time reference can be trusted in the current boot, and
 * returns it as a TimeReference. resolve reads the persisted BootTimestamp once and grades it
 * VALID, PRESUMED_VALID or INVALID from the elapsed-realtime clock and the boot count. It then
 * maps that grade to a TimeReferenceSource. In the VALID case it also rewrites the stored system
 * timestamp when the wall clock has moved more than a minute against network time.
 */
package talnolor

import android.os.SystemClock
import talnolor.TimeReferenceSource.SAME_BOOT
import talnolor.TimeReferenceSource.SAME_BOOT_SOFT
import talnolor.TimeReferenceSource.SYSTEM_TIME
import talnolor.TimeReferenceSource.SYSTEM_TIME_OFFSET
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

internal class BootReferenceResolver(
    private val dataStore: DataStore<BootTimestamp>,
    private val timeReferenceChecker: TimeReferenceChecker,
    private val bootCountProvider: BootCountProvider,
    bootIdProvider: BootIdProvider,
) {

    suspend fun resolve(): TimeReference {
        // Data-store errors go through TimeReferenceErrorHandler. A zero network timestamp means
        // nothing was stored, so the method returns TimeReference.EMPTY at once.
        val persisted = dataStore.data
            .catch(TimeReferenceErrorHandler())
            .first()
            .also { bootTimestamp ->
                if (bootTimestamp.networkTimestamp == 0L) return TimeReference.EMPTY
            }

        val currentBootCount = timeReferenceChecker.bootCountProvider.bootCount


        // Elapsed realtime restarts at boot, so a current value below the stored one makes the
        // reference INVALID. Otherwise the boot counts decide, and the result is PRESUMED_VALID
        // only when neither side has a boot count.
        val validity = if (SystemClock.elapsedRealtime() < persisted.elapsedRealtime)
            TimeReferenceChecker.Validity.INVALID // The device likely rebooted
        else when {
            persisted.hasBootCount && currentBootCount == null -> TimeReferenceChecker.Validity.INVALID
            !persisted.hasBootCount && currentBootCount != null -> TimeReferenceChecker.Validity.INVALID
            persisted.hasBootCount && currentBootCount != null ->if (persisted.bootCount == currentBootCount)
                TimeReferenceChecker.Validity.VALID else TimeReferenceChecker.Validity.INVALID
            else -> TimeReferenceChecker.Validity.PRESUMED_VALID
        }

        var source = when (validity) {
            TimeReferenceChecker.Validity.VALID -> SAME_BOOT
            TimeReferenceChecker.Validity.PRESUMED_VALID -> SAME_BOOT_SOFT
            TimeReferenceChecker.Validity.INVALID -> SYSTEM_TIME_OFFSET
        }

        val newSystemTimestamp = if (validity == TimeReferenceChecker.Validity.VALID) {
            val programmaticCurrentTime =
                persisted.networkTimestamp + (SystemClock.elapsedRealtime() - persisted.elapsedRealtime)
            val newSystemOffset = System.currentTimeMillis() - programmaticCurrentTime

            // Example: network 1_000_000 and system 1_005_000 give a stored offset of 5_000. With
            // 10_000 ms elapsed since then and the wall clock at 1_100_000, the new offset is
            // 90_000. The drift of 85_000 exceeds a minute, so the new system timestamp is
            // 1_090_000.
            if ((newSystemOffset - (persisted.systemTimestamp - persisted.networkTimestamp)).let { it < -60_000 || it > 60_000 }) {
                persisted.networkTimestamp + newSystemOffset
            } else {
                null
            }
        } else {
            // Outside the VALID case, a wall clock more than a minute behind the stored system
            // timestamp switches the source to SYSTEM_TIME.
            if (System.currentTimeMillis() < persisted.systemTimestamp - 60_000L) {
                source = SYSTEM_TIME
            }

            null
        }

        val result = TimeReferenceChecker.Result(source, newSystemTimestamp)

        // Persist the corrected system timestamp when the system clock drifted.
        val effectiveSystemTimestamp = if (newSystemTimestamp != null) {
            dataStore.updateData {
                it.withSystemTimestamp(newSystemTimestamp)
            }
            newSystemTimestamp
        } else {
            persisted.systemTimestamp
        }

        return TimeReference(
            networkTimestamp = persisted.networkTimestamp,
            systemTimestamp = effectiveSystemTimestamp,
            elapsedRealtime = persisted.elapsedRealtime,
            source = result.source,
        )
    }
}
