/*
 * Zero-argument function that calls compute on its LazyValueHolder each time it is invoked.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class LazyValueLambda(
    val `$this_lazyValue`: LazyValueHolder,
) : Lambda<Any?>(0),
    NoArgFunction<Any?> {
    override fun invoke(): Any? = `$this_lazyValue`.compute()
}
