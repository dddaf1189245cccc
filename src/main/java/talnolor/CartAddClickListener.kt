/*
 * Dialog click handler that adds the presenter model's text as a voucher code to the stored cart
 * context, then notifies the presenter's listeners.
 */
package talnolor

import android.content.DialogInterface

class CartAddClickListener(private val owner: FieldView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val presenter = owner.presenter
        // With no text the click does nothing: nothing is saved and no listener is notified.
        val voucherCode = presenter.model.text ?: return

        val context = owner.context
        val locator = ServiceLocator.getService(context)

        with(locator.cartContextStorage) {
            // The stored context is loaded, its price request's codes are replaced by
            // codes.withCode(voucherCode), and the result is saved back.
            saveCartContext(
                loadCartContext().copy(
                    cartPriceRequestBody = loadCartContext().cartPriceRequestBody.copy(
                        codes = loadCartContext().cartPriceRequestBody.codes.withCode(voucherCode)
                    )
                )
            )
        }
        presenter.notifyListeners()
    }
}
