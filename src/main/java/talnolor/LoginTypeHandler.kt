/*
 * Result listener that copies the login type from the result bundle into the login fragment's view
 * model state.
 */
package talnolor

import kotlin.Unit

import android.os.Bundle

class LoginTypeHandler(
    val fragment: LoginFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.viewModel.run {
            // A missing key falls back to LOGIN; an unknown name makes valueOf throw.
            loginTypeState.value = LoginType.valueOf(bundle.getString("LOGIN_TYPE_BUNDLE_KEY", "LOGIN"))
        }
    }
}
