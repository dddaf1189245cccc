/*
 * Checks permissions once a second without end, emitting null when none are missing, else a
 * MissingPermissions state listing them; it stops only when the collector is cancelled.
 */
package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PermissionStatusPoller(
    private val checker: PermissionStatusCheckerImpl
) : suspend (FlowCollector<ReconstructionState?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ReconstructionState?>) {
        while (true) {
            val missing = checker.getMissingPermissions()
            if (missing.isEmpty()) {
                collector.emit(null)
            } else {
                collector.emit(ReconstructionState.MissingPermissions(missing))
            }
            delay(1_000L) // polling interval
        }
    }
}
