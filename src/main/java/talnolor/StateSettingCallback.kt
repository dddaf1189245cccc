/*
 * Wraps a LocalTime callback so each value is first stored in the holder, then forwarded
 * downstream.
 */
package talnolor

import kotlin.Unit
import kotlinx.datetime.LocalTime

class StateSettingCallback constructor(
    private val downstream: Function1<LocalTime, Unit>,
    private val state: ValueHolder<LocalTime>
) : Function1<LocalTime, Unit> {
    override fun invoke(value: LocalTime) {
        state.setValue(
            value = value
        )
        downstream.invoke(value)
    }
}
