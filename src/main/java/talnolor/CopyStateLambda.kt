/*
 * Overwrites the controller's saved state with its current state.
 */
package talnolor

object CopyStateLambda : (ViewHost) -> Unit {
    override fun invoke(p1: ViewHost) { 
        p1.getController().savedState = p1.getController().currentState
    }
}
