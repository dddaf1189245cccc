/*
 * Zero-argument function that always returns 0.0f; INSTANCE is a shared instance.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ZeroFloatProvider(arity: Int) : Lambda<Any>(arity), Invokable0 {
    override fun invoke(): Any? = 0.0f

    companion object {
        @JvmField
        val INSTANCE = ZeroFloatProvider(0)
    }
}
