/*
 * Toggles the scope state before passing the clicked delegate on to the wrapped handler.
 */
package talnolor

class ScopedHandler(
    val scope: ScopeState,
    val handler: DelegateHandler
) : Function1<AbstractDelegate, Unit> {

    override fun invoke(clickedDelegate: AbstractDelegate) {
        ScopeStates.toggle(scope)
        handler.invoke(clickedDelegate)
    }
}
