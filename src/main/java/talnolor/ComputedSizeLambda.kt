/*
 * Shared no-argument function that draws a random int from the default generator.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComputedSizeLambda : Lambda<Any>(0), NoArgFunction {
    override fun invoke(): Any {
        // A bound of 2147418112 gives 0..2147418111, so adding 65536 yields 65536..Int.MAX_VALUE
        // without overflow.
        return RandomGenerator.defaultGenerator.nextInt(2147418112) + 65536
    }

    companion object {
        val instance = ComputedSizeLambda()
    }
}
