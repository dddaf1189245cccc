/*
 * Shared no-argument factory that returns an IntOffset built from the long value 0.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ZeroLongFactory : Lambda<IntOffset>(0), NoArgFunction<IntOffset> {
    override fun invoke(): IntOffset {
        return IntOffset(0L)
    }
}
