/*
 * Option that opens the subscription screen; it applies only to backends with subscription
 * management and is visible only in the AUTHORIZATION and TCONNECT contexts.
 */
package talnolor

class SubscriptionOption : OptionItem() {

    override fun matches(backend: BackendConfig): Boolean {
        return backend.hasSubscriptionManagement()
    }

    override fun isVisibleFor(authType: OptionContext): Boolean {
        return authType == OptionContext.AUTHORIZATION ||
                authType == OptionContext.TCONNECT
    }

    override fun performAction(fragment: InfoOptionFragment) {
        fragment.hostActivity.navigation().show(SubscriptionNavFragment(), "Subscription")
    }
}
