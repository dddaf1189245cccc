/*
 * A one-argument function object that ignores its Int and always returns 0.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ZeroIntLambda : Lambda<Int>(1), (Int) -> Int {
    override fun invoke(value: Int): Int = 0
}
