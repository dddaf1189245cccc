package talnolor

import kotlin.Unit

class StateSettingCallback constructor(
    private val downstream: Function1<OffsetValue, Unit>,
    private val state: ValueHolder<OffsetValue>
) : Function1<OffsetValue, Unit> {
    /**
     * The state is set before the downstream call, so it already holds the value when downstream
     * runs.
     */
    override fun invoke(value: OffsetValue) {
        state.setValue(
            value = value
        )
        downstream.invoke(value)
    }
}
