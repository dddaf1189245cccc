/*
 * Any dialog button click moves focus to the voucher input, then calls onVoucherInputFocused.
 */
package talnolor

import android.content.DialogInterface

class VoucherFocusClickListener(
    private val fragment: ProductVoucherFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.apply {
            voucherInput.requestFocus()
            onVoucherInputFocused()
        }
    }
}
