/*
 * Finds a payment service by key in SharedListHolder.paymentServices, then either launches it or
 * tests its availability, answering through the given callback.
 */
package talnolor

import de.talnolor.ticketing.PaymentService
import kotlin.jvm.internal.Ref

public object PaymentServiceLauncher {
	
	public suspend fun launchPayment(
		context: androidx.fragment.app.g,
		lifecycle: Lifecycle,
		paymentServiceKey: String,
		paymentData: String,
		paymentExtra: String,
		onResult: PayLaunchCoroutine
	) {
		
		val paymentService = SharedListHolder.paymentServices.find { paymentService ->
			paymentService.paymentServiceKey == paymentServiceKey
		}
		
		if (paymentService != null) {
			// The flag lets the block's body run at most once, even if the block runs again on a
			// later STARTED state.
			val contextRef = Ref.BooleanRef()
			lifecycle.repeatOnLifecycle(Lifecycle.LifecycleState.STARTED) {
				if (!contextRef.element) {
					contextRef.element = true
					onResult.invoke(
						paymentService.launch(
							context,
							paymentData,
							paymentExtra
						)
					)
				}
			}
		} else {
			// An unknown key fails at once, without waiting for STARTED.
			onResult.invoke(Result.failure(RuntimeException("unsupported payment type")))
		}
	}
	
	public suspend fun checkPaymentAvailable(
		lifecycle: Lifecycle,
		paymentServiceKey: String,
		paymentData: String,
		onResult: TestPaymentLaunchCoroutine
	) {
		
		val paymentService = SharedListHolder.paymentServices.find { paymentService ->
			paymentService.paymentServiceKey == paymentServiceKey
		}
		
		if (paymentService != null) {
			val testPaymentBox = Ref.BooleanRef()
			lifecycle.repeatOnLifecycle(Lifecycle.LifecycleState.STARTED) {
				if (!testPaymentBox.element) {
					testPaymentBox.element = true
					paymentService.testIsAvailable(paymentData) { success ->
						onResult.invoke(success)
					}
				}
			}
		} else {
			// An unknown key reports false at once, without waiting for STARTED.
			onResult.invoke(false)
		}
	}
}
