/*
 * Acts as a one-argument function whose behavior depends on kind: 0 forwards a navigation event to
 * a helper, and any other kind sends a reset and then an execute event for the command.
 */
package talnolor

class ActionDispatcher(private val kind: Int, private val payload: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                NavigationHelper.of(this.payload as NavigationTarget).handle(value as NavigationEvent, 7)
                return Unit
            }
            else -> {
                val command = value as NavigationCommand
                val reset = NavigationUiEvent.Reset
                @Suppress("UNCHECKED_CAST")
                val dispatch = this.payload as (Any?) -> Any?
                dispatch(reset)
                // The reset is dispatched first, so the execute event always follows it.
                dispatch(NavigationUiEvent.Execute(command))
                return Unit
            }
        }
    }
}
