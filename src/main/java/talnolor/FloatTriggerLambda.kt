package talnolor

import kotlin.jvm.internal.Lambda

class FloatTriggerLambda(
    private val owner: PixelDensity,
) : Lambda<Any?>(1), UnaryFunction {
    /**
     * Always returns the same pixel value regardless of the argument.
     */
    override fun invoke(p1: Any?): Any? {
        // The passed value is only unboxed; the result does not depend on it.
        (p1 as Number).toFloat()
        // Converts the fixed dimension through owner, so the result tracks its density.
        return owner.toPixels(androidx.compose.material.a.a_4)
    }
}
