/*
 * Accepts an Enrollment and does nothing; any other value fails the cast.
 */
package talnolor

object NoOpConsumer2 : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        value as Enrollment
        // No op.
        return Unit
    }
}
