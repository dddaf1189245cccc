/*
 * Subcompose measure lambda. The raw constraints value feeds both the scope from
 * androidx.compose.foundation.layout.c and measurePolicy.i, which measures the content subcomposed
 * inside PaddedContentLambda.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class MeasuredLayoutLambda(
    val measurePolicy: BoxMeasurePolicy,
    val content: ComposableLambda2,
) : Lambda<Any?>(2), Function2<SubcomposeMeasurer, Constraints, Any?> {
    override fun invoke(scope: SubcomposeMeasurer, constraints: Constraints): Any? {
        val constraintsValue = constraints.a
        val boxScope = androidx.compose.foundation.layout.c(scope, constraintsValue)
        val contentLambda = PaddedContentLambda(content, boxScope)
        // A constant Unit slot id makes every measure pass reuse one subcomposition.
        val list = scope.subcompose(Unit, ComposableLambda2(-1945019079, contentLambda, true))

        return measurePolicy.i(scope, list, constraintsValue)
    }
}
