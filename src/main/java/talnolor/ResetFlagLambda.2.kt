/*
 * Single-argument function that sets the given ViewHost's controller inactive and returns Unit;
 * null input throws.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ResetFlagLambda : Lambda<Any>(1),
    UnaryFunction {
    override fun invoke(p1: Any?): Any {
        val instance = p1 as ViewHost?
        instance!!.controller.active = false
        return Unit
    }
}
