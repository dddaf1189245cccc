/*
 * Wraps a Dialog2 as a no-argument callback that calls its onAction.
 */
package talnolor

class OwnerCallLambda(private val owner: Dialog2) : () -> Unit {
    override fun invoke() {
        owner.onAction()
    }
}
