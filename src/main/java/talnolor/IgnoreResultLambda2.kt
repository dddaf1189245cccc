/*
 * Reads the input's value, discards it and returns Unit; instance is a shared one-argument copy.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IgnoreResultLambda2(arity: Int) : Lambda<Unit>(arity), Function1<PackedIntValue, Unit> {
    override fun invoke(input: PackedIntValue) {
        input.value
    }

    companion object {
        @JvmField
        val instance: IgnoreResultLambda2 = IgnoreResultLambda2(1)
    }
}
