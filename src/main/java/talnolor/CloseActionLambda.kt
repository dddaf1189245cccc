/*
 * Adapts a CloseableController into a no-argument function that closes it.
 */
package talnolor

class CloseActionLambda(private val wrapped: CloseableController) : () -> Unit {
    override fun invoke() {
        wrapped.close()
    }
}
