/*
 * Returns alpha 1.0 when the supplied value reaches 1.0, and 0.3 otherwise.
 */
package talnolor

internal class DisabledAlphaProvider(private val valueProvider: () -> Float) : () -> Float {
    override fun invoke(): Float {
        return if (valueProvider() >= 1.0F) 1.0F else 0.3F
    }
}
