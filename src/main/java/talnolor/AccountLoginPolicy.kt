/*
 * Option item that matches no backend; it is shown only for the TCONNECT or AUTHORIZATION
 * contexts, and a null context hides it.
 */
package talnolor

class AccountLoginPolicy: OptionItem() {


    override fun matches(backend: BackendConfig) : Boolean = false

    override fun performAction(fragment: InfoOptionFragment) {
        val context = fragment.requireContext()
    }

    override fun isVisibleFor(optionState: OptionContext?) = (optionState == OptionContext.TCONNECT || optionState == OptionContext.AUTHORIZATION)
}
