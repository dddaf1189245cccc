/*
 * Shared one-argument lambda that casts its argument to a RotateListener, passes it to
 * formatIfZero with "Z" and ZeroOffsetLambda.INSTANCE, and returns Unit.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlternativeParsingLambda7(arity: Int) : Lambda<Any>(arity), UnaryFunction<Any, Any> {
    override fun invoke(p1: Any): Any {
        formatIfZero(p1 as MapLayerController2.RotateListener, "Z", ZeroOffsetLambda.INSTANCE)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = AlternativeParsingLambda7(1)
    }
}
