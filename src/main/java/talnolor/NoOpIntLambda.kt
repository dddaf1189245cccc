/*
 * Reads value from the given IntHolder and discards the result.
 */
package talnolor

object NoOpIntLambda: (IntHolder) -> Unit {
    override fun invoke(p1: IntHolder) {
        p1.value
    }
}
