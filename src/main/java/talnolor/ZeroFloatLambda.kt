/*
 * A singleton no-argument function that always returns 0.0f.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ZeroFloatLambda : Lambda<Float>(0), NoArgFunction<Float> {
    override fun invoke(): Float {
        return 0.0f
    }
}
