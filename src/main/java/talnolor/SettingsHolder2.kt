/*
 * Emits true for each upstream value whose user channel exists and is not disabled, and false for
 * a null settings value or channel.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsHolder2(private val upstream: Flow<MyTripsUserSettings?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            collector.emit(value?.getUserChannel()?.isDisabled() == false)
        }
    }
}
