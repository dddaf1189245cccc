package talnolor

import kotlin.Unit

/**
 * Invoking has no result; its only work is touching flagState.value.
 */
class StateReader(val state: FlagModel) : NoArgFunction<Unit> {
    override fun invoke() {
        // Reads the flag state; the value itself is not used.
        state.flagState.value
    }
}
