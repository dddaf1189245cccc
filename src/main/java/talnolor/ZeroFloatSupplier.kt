/*
 * Supplier that returns 0f on every call.
 */
package talnolor

object ZeroFloatSupplier : () -> Float {
    override fun invoke(): Float {
        return 0f
    }
}
