/*
 * A shared singleton drawing callback that does nothing with its scope.
 */
package talnolor

object EmptyConsumer : (DrawingScope) -> Unit {
    override fun invoke(scope: DrawingScope) {
        // Empty
    }
}
