/*
 * Loads all payment methods from the view model's subscription service and emits a
 * StartPaymentMethodSelection navigation event carrying them. It runs as a resumable state machine
 * with two suspension points. label 0 starts the work, 1 resumes after loadAll with the loaded
 * value in result, and 2 resumes after the emit into navigationEvents. The flow field keeps the
 * navigation flow across the first suspension and is cleared before the second. The loading flag
 * is raised at the start and lowered on completion or failure, and failures reach resultState
 * unless the scope was cancelled.
 */
package de.rendavia.mobility.subscription.ui

import talnolor.Continuation
import talnolor.CoroutineScope
import talnolor.CoroutineScopeKt
import talnolor.CoroutineSingletons
import talnolor.DebugMetadata
import talnolor.Function2
import talnolor.MutableStateFlow
import talnolor.OneShotEvent
import talnolor.PaymentMethods
import talnolor.ResultKt
import talnolor.ShortcutRepository3
import talnolor.SuspendLambda
import talnolor.Unit

/**
 * Loads a list of payment methods and then triggers an event to start the payment method selection view.
 */
@DebugMetadata(
    c = "de.rendavia.mobility.subscription.ui.SubscriptionViewModel\$startPaymentMethodSelection\$1",
    f = "SubscriptionViewModel.kt",
    l = [171, 168],
    m = "invokeSuspend",
)
class StartPaymentMethodSelectionCoroutine(@JvmField val viewModel: SubscriptionViewModel, continuation: Continuation<*>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Non-null only while waiting for loadAll, so the call resumed at label 1 emits into the same
     * flow it captured at the start.
     */
    @JvmField
    var flow: MutableStateFlow<Any?>? = null

    /**
     * 0 = not started, 1 = waiting for loadAll, 2 = waiting for emit.
     */
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val coroutine = StartPaymentMethodSelectionCoroutine(viewModel, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>) as StartPaymentMethodSelectionCoroutine).invokeSuspend(
            Unit.INSTANCE,
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val i = this.label
        val isLoadingFlow: MutableStateFlow<Boolean> = viewModel.isLoadingFlow
        val coroutine: CoroutineScope
        if (i != 0) {
            // Any label other than 0, 1 or 2 means the state machine is being resumed without
            // having been started, which is rejected.
            if (i != 1 && i != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            coroutine = this.scope as CoroutineScope
        } else {
            ResultKt.throwOnFailure(result)
            coroutine = this.scope as CoroutineScope
        }
        try {
            if (i == 2) {
                ResultKt.throwOnFailure(result)
            } else {
                val flow: MutableStateFlow<Any?>
                // Starts as result, so on a resume at label 1 it already holds the value that
                // loadAll produced.
                var all: Any? = result
                if (i == 1) {
                    flow = this.flow as MutableStateFlow<Any?>
                    ResultKt.throwOnFailure(result)
                } else {
                    isLoadingFlow.value = true
                    flow = viewModel.navigationEvents
                    val shortcutRepository: ShortcutRepository3 =
                        viewModel.subscriptionService
                    this.scope = coroutine
                    this.flow = flow
                    this.label = 1
                    // If loadAll returns without suspending, its value is used at once and
                    // execution falls through to building the event.
                    all = shortcutRepository.loadAll(this)
                    if (all == coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                // The cast to PaymentMethods applies on both paths; a value of another type throws
                // and goes to the error handling below.
                val event = OneShotEvent(
                    SubscriptionViewModel.NavigationEvent.StartPaymentMethodSelection(
                        all as PaymentMethods,
                    ),
                )
                this.scope = coroutine
                // The flow reference is dropped before the second suspension; at label 2 only the
                // emit result is checked.
                this.flow = null
                this.label = 2
                if (flow.emit(event, this) == coroutine_suspended) {
                    return coroutine_suspended
                }
            }
        } catch (e: Throwable) {
            try {
                // A cancelled scope makes ensureActive throw, so cancellation clears the loading
                // flag and propagates instead of being reported through resultState.
                CoroutineScopeKt.ensureActive(coroutine)
                viewModel.resultState.value = OneShotEvent(e)
            } catch (e2: Throwable) {
                isLoadingFlow.value = false
                throw e2
            }
        }
        isLoadingFlow.value = false
        return Unit.INSTANCE
    }
}
