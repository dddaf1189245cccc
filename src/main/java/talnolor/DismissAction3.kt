/*
 * Callback that resets state for the route it was built with.
 */
package talnolor

class DismissAction3(val route: RouteParams) : Function0<Unit> {
    override fun invoke() {
        StateUpdater4.resetState(route)
    }
}
