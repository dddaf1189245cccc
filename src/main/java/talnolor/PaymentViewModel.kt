/*
 * Exposes payments as a StateFlow that reloads on debounced refresh signals and whenever the
 * loading flag changes. Each emission starts a fetch that cancels any fetch still running. A
 * counter tracks fetches in progress, and failures become one-shot error events. With the flag
 * false, payments come from the stored cart context; otherwise payment methods are requested and
 * each is converted through JSON into a Payment.
 */
package talnolor

import kotlin.Unit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString

class PaymentViewModel(
    private val paymentRequestHandler: PaymentRequestHandler,
    private val cartContextStorage: CartContextStorage,
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val session: MobileShopSession
) : ViewModel() {

    private val paymentState = MutableStateFlow<OneShotEvent<Throwable>>(OneShotEvent.EMPTY)
    val paymentStateFlow = paymentState
    /**
     * Counts fetches in progress: it is raised before each fetch and lowered in that fetch's
     * finally block, so cancelled fetches are counted down too.
     */
    private val refreshCounter = MutableStateFlow(0)
    val refreshCounterFlow = refreshCounter
    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState

    /**
     * No replay and two buffer slots; emits arriving while both slots are full are dropped instead
     * of suspending.
     */
    private val refreshRequests = MutableSharedFlow<Unit>(0, 2, BufferOverflow.DROP_LATEST)

    val paymentList: StateFlow<List<Payment>>

    private val refreshTrigger = MutableStateFlow<OneShotEvent<Throwable>>(OneShotEvent.EMPTY)
    val refreshTriggerFlow = refreshTrigger

    init {
        // The injected start signal makes the first collection load without any request, and
        // debounce passes only the last signal of a burst within 200 ms.
        val refreshWithDebounce = refreshRequests.asSharedFlow()
            .onStart { emit(Unit) }
            .debounce(200)
        // combine re-emits the current flag whenever either source emits, so refresh signals act
        // only as triggers; stateIn keeps the chain running only while it is collected and starts
        // from an empty list.
        paymentList = combine(refreshWithDebounce, loadingFlow) { _, tuple ->
            return@combine tuple
    }.transformLatest { isOffline: Boolean ->
                incrementCounter()
                try {
                    emit(fetchPayments(isOffline))
                } catch (e: CancellationException) {
                    // cancellation is not reported as a payment error
                } catch (t: Throwable) {
                    paymentState.value = OneShotEvent(t)
                } finally {
                    decrementCounter()
                }
            }.stateIn(this.viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }

    private fun decrementCounter() {
        // Clamped so an extra decrement never drives the count below zero.
        refreshCounter.update { return@update (it - 1).coerceAtLeast(0) }
    }

    private fun incrementCounter() {
        refreshCounter.update { return@update it + 1 }
    }

    private suspend fun fetchPayments(isOffline: Boolean): List<Payment> {
        if(!isOffline) {
            return cartContextStorage.loadCartContext().cartPrice?.payments ?: emptyList()
        } else {
            // A response that is not a Success makes this cast throw, and the transformLatest
            // block then reports the exception as a payment error.
            val methods =
                ((paymentRequestHandler.requestPaymentMethods() as ResponseResult.Success<*>).result
                    as PaymentMethodListResponse).methods
            // Each DTO is written to JSON with the shared config and read back as a Payment
            // through JsonUtils.
            return methods.map { paymentDto: PaymentDto ->
                JsonConfig.json.encodeToString(paymentDto)
            }.map { data: String ->
                JsonUtils.fromJson(
                    Payment::class.java,
                    data
                )
            }
        }
    }

    sealed class PaymentAction {
        data class Add(
            val paymentMethodAddRequestBody: PaymentMethodAddRequestBody,
            val paymentAddResponse: PaymentAddResponse
        ) : PaymentAction()

        data class Remove(val payment: Payment, val paymentDto: PaymentDto?) : PaymentAction()

        data class SetDefault(val paymentSetDefaultResponse: PaymentSetDefaultResponse) : PaymentAction()
    }
}
