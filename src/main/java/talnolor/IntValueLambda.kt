/*
 * Shared one-argument function that converts any Number to Int with toInt, so 3.9 becomes 3.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IntValueLambda(arity: Int) : Lambda<Any?>(arity), UnaryFunction<Any?, Any?> {
    override fun invoke(id: Any?): Any {
        return (id as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = IntValueLambda(1)
    }
}
