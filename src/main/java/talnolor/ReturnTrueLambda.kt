/*
 * Shared zero-argument function that always returns true, usable as a constant predicate.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ReturnTrueLambda(arity: Int) : Lambda<Any?>(arity), NoArgFunction {
    override fun invoke() = true

    companion object {
        @JvmField
        val INSTANCE = ReturnTrueLambda(0)
    }
}
