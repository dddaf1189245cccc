/*
 * Acts on the filtered voucher products. With none it shows a not-found error. With one it
 * finishes the flow when hasVoucherProduct is true for it, or else opens its product screen. With
 * several it finishes if hasVoucherProduct is true for any entry of voucherState.items, or else
 * shows a dialog of the names handled by ProductChoiceListener.
 */
package talnolor

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tickeos.mobile.android.R

class ShowProductChoiceCoroutine(
private val voucherState: RouteOptions,
private val products: List<VoucherProduct>,
private val names: List<String>)
{
    suspend operator fun invoke()
    {
        val (choices, choiceNames) = Pair(products, names)
        val fragment = voucherState.header

        // The empty case has no return; it ends because neither size branch below matches.
        if (choices.isEmpty())
        {
            fragment.showVoucherError(fragment.getString(R.string.eos_ms_text_product_voucher_product_not_found_error_message))
        }

        if (choices.size == 1)
        {
            if (ProductVoucherFragment.hasVoucherProduct(fragment, choices[0]))
            {
                fragment.viewModel.releaseCartContext()
                fragment.finishFlow()
            }
            else
            {
                ProductVoucherFragment.openProductFragment(fragment, choices[0].productIdentifier)
            }
        }
        else if (choices.size > 1)
        {
            // This check runs over voucherState.items, not over the filtered choices.
            val iterator = voucherState.items.iterator()
            while (iterator.hasNext())
            {
                val next = iterator.next()
                if (ProductVoucherFragment.hasVoucherProduct(fragment, next))
                {
                    fragment.viewModel.releaseCartContext()
                    fragment.finishFlow()
                    return
                }
            }

            // The adapter lists choiceNames while the listener gets choices; both share indexes as
            // FilterAvailableProductsCoroutine built them.
            val arrayAdapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, choiceNames)
            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
            builder.t(R.string.eos_ms_text_product_voucher_dialog_choose_product_title)
            // single-choice list with the first entry checked
            val params: AlertController.b = builder.a
            params.s = arrayAdapter
            params.t = ProductChoiceListener(fragment, choices)
            params.z = 0
            params.y = true
            builder.m()
        }
    }
}
