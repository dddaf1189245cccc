/*
 * A dialog button handler that stores false for the validity-hint preference and puts true with
 * "closedValidityHint" into the view model's saved state.
 */
package talnolor

import android.content.DialogInterface

class ValidityHintListener(val fragment: ProductFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.sharedPrefsWrapper.putBoolean(CustomerLanguageKey.SHOW_VALIDITY_HINT, false)
        fragment.viewModel.savedStateHandle.put(true, "closedValidityHint")
    }
}
