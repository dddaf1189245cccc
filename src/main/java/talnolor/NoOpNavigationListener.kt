package talnolor


import kotlin.Unit
/**
 * Accepts every navigation action and discards it, for when a listener is required.
 */
class NoOpNavigationListener : (NavigationAction4) -> Unit {
    public override fun invoke(action: NavigationAction4) {
        // ignores the given action
    }
}
