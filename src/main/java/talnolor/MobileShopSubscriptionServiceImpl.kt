/*
 * Publishes the shop subscriptions as a state flow and forwards payment and subscription changes
 * to the request handler. While the session is active, each reset() signal reloads the
 * subscriptions and maps them through the payment method mapper. While it is inactive, status
 * holds a successful empty list. loadAll builds the navigation request that opens the payment list
 * screen.
 */
package talnolor

import android.os.Bundle
import de.tickeos.mobile.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class MobileShopSubscriptionServiceImpl(
    private val scope: CoroutineScope,
    private val requestHandler: SubscriptionRequestHandler,
    private val paymentMethodMapper: PaymentMethodMapper,
    private val timeProvider: RouteData,
    coDispatchers: CoroutineDispatchers,
    private val networkConfiguration: NetworkConfiguration,
    mobileShopSession: MobileShopSession
) : ShortcutRepository3 {

    override val status: StateFlow<Any>
        get() = flow

    /**
     * replay = 1 keeps the last reset() signal, so a session that becomes active again reloads at
     * once. Before the first reset() an active session emits nothing, and status keeps its
     * previous value.
     */
    private val flowTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Eager sharing starts collecting in scope immediately, with LOADING as the first value.
     * flatMapLatest drops the inner flow each time the session's active state changes.
     */
    private val flow = mobileShopSession.sessionActive.flatMapLatest { eligible ->
        if (eligible) {
            // Every trigger reloads the subscriptions, dropping a load still in progress
            flowTrigger.mapLatest {
                requestHandler.loadSubscriptions().let { result ->
                    if (result !is AuthorizationResult.ResponseResult<*>) return@let result
                    val subscriptions =
                        ((result as AuthorizationResult.ResponseResult<*>).result as SubscriptionListDto).subscriptions
                    val list = mutableListOf<Subscription>()
                    for (dto in subscriptions) {
                        list.add(toSubscription(dto))
                    }
                    list
                }
            }
        } else {
            flowOf(
                ResourceState.success(emptyList<Subscription>())
            )
        }
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        ResourceState.LOADING
    )

    private suspend fun toSubscription(dto: SubscriptionDto): Subscription = coroutineScope {
        paymentMethodMapper.map(dto, timeProvider)
    }

    override suspend fun loadAll(): NavigationRequest {
        val bundle = Bundle()
        val getResult = requestHandler.loadPaymentTypes()
        // The response's payment types become the filter for the payment list screen, which also
        // receives the chooser-mode and standalone flags.
        val dto = (getResult as AuthorizationResult.ResponseResult<*>).result
        bundle.putStringArrayList(
            "de.rendavia.xixo.PAYMENT_TYPE_FILTER",
            ArrayList((dto as PaymentTypeFilterDto).paymentTypes)
        )
        bundle.putBoolean("de.rendavia.mticket.buyticket.payment.CHOOSER_MODE", true)
        bundle.putBoolean(STANDALONE, true)
        return NavigationRequest(
            R.id.eos_ms_subscription__nav_fragment_payment_list,
            bundle
        )
    }

    override suspend fun findByName(subscriptionId: String) {
        // toLong throws NumberFormatException for an identifier that is not a decimal number, so
        // no update request is sent.
        requestHandler.updateSubscription(subscriptionId.toLong())
    }

    override suspend fun save(
        cardNumber: String,
        paymentMethodId: String
    ) {
        requestHandler.updatePaymentMethod(cardNumber, paymentMethodId)
    }

    override fun reset() {
        // Each signal cancels a reload still in progress and starts a new one.
        flowTrigger.tryEmit(Unit)
    }
}
