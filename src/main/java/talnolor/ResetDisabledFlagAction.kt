/*
 * Stateless action that clears the disabled flag in a host's view state.
 */
package talnolor

object ResetDisabledFlagAction: (ViewHost) -> Unit {
    override fun invoke(host: ViewHost) {
        host.viewState().disabled = false
    }
}
