/*
 * Singleton function object that returns 0f on every call.
 */
package talnolor

private object ZeroFloatSupplier : () -> Float {
    override fun invoke(): Float {
        return (0.0f)
    }
}
