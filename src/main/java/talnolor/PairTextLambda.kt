/*
 * A semantics block that sets role 0 and a content description built from the two parts, joined by
 * a comma and a space.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class PairTextLambda(
    private val firstPart: String,
    private val secondPart: String,
) : Lambda<Any?>(1),
    UnaryFunction {
    override fun invoke(
        p1: Any?,
    ): Any? {
        var p1 = p1
        p1 = p1 as SemanticsReceiver
        SemanticsHelper.setRole(p1, 0)
        SemanticsHelper.setContentDescription(
            p1,
            "$firstPart, $secondPart",
        )
        return UnitResult.INSTANCE
    }
}
