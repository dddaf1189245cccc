/*
 * Click handler for a dialog that asks for a username. A non-empty entry dismisses the dialog,
 * switches the login fragment into its loading state, and has the fragment's view model send a
 * forgot-password request, with the fragment passed as the second argument. An empty entry keeps
 * the dialog open and shows a required-field error on the input.
 */
package talnolor

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiTextInput

internal class RequiredTextSubmitListener(
    private val input: EosUiTextInput?,
    private val dialog: AlertDialog,
    private val fragment: LoginFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val usernameKey = LoginFragment.USERNAME_KEY
        // With no input view, the click does nothing.
        if (input != null) {
            val username = input.text.toString()
            when {
                username.isNotEmpty() -> {
                    dialog.dismiss()
                    fragment.apply {
                        setLoginLoading(true)
                        viewModel.doForgotPassword(
                            ForgotPasswordRequestDto(username),
                            this
                        )
                    }
                }

                else -> input.error = fragment.getString(R.string.eos_ms_field_required)
            }
        }
    }
}
