/*
 * Holds the current screen observer in one MutableStateFlow that collectors reach through
 * getState. attach, setListener and reset each replace the value with a compare-and-set loop,
 * which rereads the value and retries whenever another thread changed it in between.
 */
package talnolor

class ActionStateHolder : ScreenController {
    // MutableStateFlow - emits only the latest value to new or existing observers
    private val state: MutableStateFlow<ScreenEvents.Observer?> = MutableStateFlow(null)

    override fun attach(content: Screen3, action: NavigationAction3) {
        do { val currentListener = state.value }
        while (!state.compareAndSet(currentListener, ScreenEvents.Observer(content, action)))
    }

    override fun setListener(b: ScreenEvents.Observer) {
        do { val currentListener = state.value }
        while (!state.compareAndSet(currentListener, b))
    }

    override fun getState(): MutableStateFlow<ScreenEvents.Observer?> {
        return state
    }

    override fun reset() {
        do { val currentListener = state.value }
        while (!state.compareAndSet(currentListener, null))
    }
}
