/*
 * Consumes the first valid down event and hands its position to block, then waits for release on
 * the main pass and consumes any up event.
 */
package talnolor

class RightClickDownAction(
    private val block: (ZeroChecker) -> Unit
) {
    suspend operator fun invoke(scope : TimedSuspendable) {
        val down = awaitFirstValid(scope)
        down.consume()
        val clickPosition = ZeroChecker(down.position)
        block(clickPosition)
        val up = awaitRelease(scope, EventPass.Main)
        if (up != null) {
            up.consume()
            return
        }
    }
}
