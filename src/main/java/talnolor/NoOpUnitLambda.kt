/*
 * A zero-argument function that does nothing and returns Unit; noOp is a shared instance with
 * arity 0.
 */
package talnolor

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class NoOpUnitLambda(arity: Int) : Lambda<Unit>(arity), NoArgFunction<Unit> {
    override fun invoke(): Unit {
        return Unit
    }

    companion object {
        val noOp = NoOpUnitLambda(0)
    }
}
