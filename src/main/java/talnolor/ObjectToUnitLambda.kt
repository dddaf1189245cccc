/*
 * Casts its one argument to v7h, throwing ClassCastException otherwise, and returns Unit.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ObjectToUnitLambda : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        p1 as v7h
        return Unit
    }
}
