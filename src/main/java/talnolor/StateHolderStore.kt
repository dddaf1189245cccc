/*
 * Keeps a mutable copy of the initial state. setState writes the value there and forwards it to
 * the stateFlows and liveStates holders registered for the key.
 */
package talnolor

class StateHolderStore(initialState: Map<String, Any?>) {
    val stateValues: MutableMap<String, Any?> = initialState.toMutableMap()
    val pendingStates = mutableMapOf<String, Any?>()
    val stateFlows = mutableMapOf<String, StateValueHolder<Any?>>()
    val liveStates = mutableMapOf<String, StateValueHolder<Any?>>()
    val savedStateHandle = StateSaver(this)

    fun setState(value: Any?, key: String) {
        stateValues[key] = value
        // Keys with no registered holder update only stateValues.
        stateFlows[key]?.setValue(value)
        liveStates[key]?.setValue(value)
    }
}
