/*
 * View model holding a counter, a shop state and a one-shot status in mutable state flows. Each
 * flow is also exposed through a StateFlow-typed view.
 */
package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ShopSessionViewModel(
    val mobileShopSession: MobileShopSession,
    val requestHandler: StatementSource
) : ViewModel() {
    val counter: MutableStateFlow<Int> = MutableStateFlow(0)

    val counterView: StateFlow<Int> = counter

    val state: MutableStateFlow<ShopSessionViewModel.ShopState> = MutableStateFlow(
        ShopSessionViewModel.ShopState.Idle
    )

    val stateView: StateFlow<ShopSessionViewModel.ShopState> = state

    /**
     * Starts out holding the HANDLED event.
     */
    val status: MutableStateFlow<OneShotEvent<*>> = MutableStateFlow(OneShotEvent.HANDLED)

    val statusView: StateFlow<OneShotEvent<*>> = status

    fun decrementCounter() {
        // Compare-and-set is retried until it succeeds, so concurrent decrements are not lost. The
        // result never goes below zero: 3 becomes 2, while 0 stays 0.
        do {
            val current = counter.value
            var next = current - 1
            if (next < 0) {
                next = 0
            }
        } while (!counter.compareAndSet(current, next))
    }

    sealed class ShopState {
        object Idle : ShopState()

        object Active : ShopState()
    }
}
