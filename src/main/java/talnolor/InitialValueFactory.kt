/*
 * Zero-argument function returning a new InitialValue(0) on every call; INSTANCE is a shared
 * arity-0 instance.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class InitialValueFactory(arity: Int) : Lambda<InitialValue>(arity), () -> InitialValue {
    override fun invoke(): InitialValue = InitialValue(0)

    companion object {
        @JvmField
        val INSTANCE = InitialValueFactory(0)
    }
}
