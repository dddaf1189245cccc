package talnolor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds one request state as a StateFlow and writes every new value to the "AbfahrtRequest"
 * preferences map under "rp".
 */
abstract class RequestStateHolder<T : MapItem>(initialValue: T) {
    private val mutableState = MutableStateFlow(initialValue)
    val stateFlow: StateFlow<T> = mutableState.asStateFlow()

    protected val map = Preferences.getMap("AbfahrtRequest")
    protected val key: String = "rp"

    /**
     * Method for subclasses to override, for any pre-processing which should be applied
     * to any new values for this option.
     */
    protected open fun prepare(default: T): T = default

    var state: T
        get() = mutableState.value
        set(value) {
            // The stored and persisted value is the one returned by prepare, not the raw value
            // passed in.
            mutableState.value = prepare(value)
            // Persist the processed value under the request params key
            map.put(key, mutableState.value.toQueryString(0))
        }

    /**
     * Read-modify-write without synchronization; concurrent callers can overwrite each other's
     * updates.
     */
    fun updateState(update: T.() -> T) {
        state = update.invoke(state)
    }
}
