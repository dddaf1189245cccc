/*
 * Handles a fragment result by reading a payment method id from the bundle and launching
 * SetPaymentMethodCoroutine in the view model's scope. requestKey is not used.
 */
package talnolor

import android.os.Bundle
import de.rendavia.mobility.subscription.ui.SetPaymentMethodCoroutine
import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment
import kotlinx.coroutines.launch

class PaymentMethodCallback(
	val fragment: SubscriptionDetailFragment
) : (String, Bundle) -> Unit {

	override fun invoke(requestKey: String, data: Bundle) {
		val paymentMethodId = data.getString("de.rendavia.mobility.subscription.PAYMENT_METHOD_ID")
		// Without an id nothing is launched.
		if (paymentMethodId != null) {
			val viewModel = fragment.viewModel
			viewModel.scope.launch(block = SetPaymentMethodCoroutine(viewModel, paymentMethodId, null))
		}
	}
}
