/*
 * Adapts a downstream collector of samples into a collector that accepts nullable time references,
 * emitting exactly one sample per value received.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a [TimeReference] into a [TimeSample]; a missing reference counts as [TimeReference.EMPTY].
 */
internal class TimeFlowCollector(private val collector: FlowCollector<TimeSample>) : FlowCollector<TimeReference?> {

    override suspend fun emit(value: TimeReference?) {
        val time = value ?: TimeReference.EMPTY
        val trustLevel = time.trustLevel
        val elapsedRealtime = time.elapsedRealtime
        val networkTimestamp = time.networkTimestamp
        val systemTimestamp = time.systemTimestamp

        // Both offsets are network time minus a local clock; for example, a network timestamp of
        // 1000 with elapsed realtime 200 gives a realtimeOffset of 800.
        collector.emit(
            TimeSample(
                trustLevel = trustLevel,
                realtimeOffset = networkTimestamp - elapsedRealtime,
                systemOffset = networkTimestamp - systemTimestamp,
            ),
        )
    }
}
