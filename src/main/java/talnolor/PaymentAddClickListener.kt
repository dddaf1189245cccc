/*
 * Handles the add-payment click. If the fragment has a field handler and no invalid fields, it
 * sends the payment id with the collected values to the view model's addPayment in viewModelScope.
 */
package talnolor

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PaymentAddClickListener(val fragment: PaymentParameterFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.requireActivity().currentFocus?.clearFocus()

        val fieldHandler = fragment.fieldHandler
        if (fieldHandler == null) {
            AppLog.log("PaymentParameterFragment", "addPayment: fieldHandler is null")
            return
        }
        if (!fieldHandler.hasInvalidFields()) {
            // Back navigation is switched off before the request is launched.
            fragment.toolbar.setNavigationEnabled(false)
            val values = fragment.collectPaymentValues(false)

            val paymentId = fragment.mPayment.id
            val fields = PaymentMethodAddRequestBody(paymentId, values)
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { viewModel.addPayment(fields) }
        }
    }
}
