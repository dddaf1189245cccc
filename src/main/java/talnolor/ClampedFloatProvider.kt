/*
 * Wraps a float supplier and forces each non-null result into the 0 to 1 range.
 */
package talnolor

class ClampedFloatProvider(private val provider: NoArgFunction<Float?>) : NoArgFunction<Float> {
    override fun invoke(): Float {
        return ClampUtils.clamp(provider.invoke()!!, 0.0f, 1.0f)
    }
}
