/*
 * A two-argument function that saves the StateRegistry's state and turns an empty result into
 * null.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object NonEmptyMapSelector : Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        p1 as SaveContext?
        val substitutions = (p2 as StateRegistry).saveState()
        // An empty saved state yields null rather than an empty collection.
        if (substitutions.isEmpty()) {
            return null
        }
        return substitutions
    }
}
