/*
 * Cold flow that turns each value of a shared state flow of time references into a TimeSample
 * through TimeFlowCollector. Because StateFlow collection never completes, collect runs until the
 * collecting coroutine is cancelled.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class TimeFlow(private val source: MutableStateFlow<TimeReference?>) : Flow<TimeSample> {
    override suspend fun collect(collector: FlowCollector<TimeSample>) {
        source.collect(TimeFlowCollector(collector))
    }
}
