/*
 * A shared, stateless function object that always returns 0f.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ZeroFloatProvider : Lambda<Float>(0), () -> Float {
    override operator fun invoke(): Float = 0f
}
