/*
 * Saves a payment method for the subscription currently selected in the view model, as a resumable
 * state machine with one suspension point. invoke builds a fresh instance through create, stores
 * the scope and runs invokeSuspend. label records whether the save call has already started, so a
 * resumed call only checks the delivered result. The loading flag is raised before the work and
 * lowered at the end. Any failure is published to resultState as a OneShotEvent, unless the scope
 * is no longer active.
 */
package de.rendavia.mobility.subscription.ui

import talnolor.Continuation
import talnolor.CoroutineScope
import talnolor.CoroutineScopeKt
import talnolor.CoroutineSingletons
import talnolor.DebugMetadata
import talnolor.ErrorWithResource
import talnolor.Function2
import talnolor.MutableStateFlow
import talnolor.OneShotEvent
import talnolor.ResultKt
import talnolor.ShortcutRepository3
import talnolor.SuspendLambda
import talnolor.Unit

/**
 * Set the payment method to the currently selected subscription.
 */
@DebugMetadata(
    c = "de.rendavia.mobility.subscription.ui.SubscriptionViewModel\$setPaymentMethod\$1",
    f = "SubscriptionViewModel.kt",
    l = [189],
    m = "invokeSuspend",
)
class SetPaymentMethodCoroutine(
    @JvmField val viewModel: SubscriptionViewModel,
    @JvmField val paymentMethod: String,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 means not started and 1 means waiting inside save; any other value on entry
     * throws IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Holds the CoroutineScope passed to create, kept across suspension so the error path can
     * still check it with ensureActive.
     */
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val coroutine = SetPaymentMethodCoroutine(viewModel, paymentMethod, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>) as SetPaymentMethodCoroutine).invokeSuspend(
            Unit.INSTANCE,
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        val shortcutRepository: ShortcutRepository3 = viewModel.subscriptionService
        val isLoadingFlow: MutableStateFlow<Boolean> = viewModel.isLoadingFlow
        val coroutine: CoroutineScope
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            coroutine = this.scope as CoroutineScope
        } else {
            ResultKt.throwOnFailure(result)
            coroutine = this.scope as CoroutineScope
        }
        try {
            if (label != 0) {
                ResultKt.throwOnFailure(result)
            } else {
                isLoadingFlow.value = true
                // A null selected id fails before save is called; the error lands in the catch
                // below and reaches resultState carrying the default error message resource.
                val str: String = viewModel.selectedSubscriptionId.value
                    ?: throw ErrorWithResource(
                        R.string.eos_mob_core__error_message_default,
                        0,
                        null,
                        6,
                    )
                // Scope and label are stored before save, so if save suspends, the resumed
                // invokeSuspend enters at label 1 and skips the setup.
                this.scope = coroutine
                this.label = 1
                if (shortcutRepository.save(str, this.paymentMethod, this) == coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            // reset runs only after save has completed without throwing.
            shortcutRepository.reset()
        } catch (e: Throwable) {
            try {
                // If the scope was cancelled, ensureActive throws, so the loading flag is cleared
                // and the cancellation is rethrown instead of being shown as an error.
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
