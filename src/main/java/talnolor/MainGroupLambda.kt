/*
 * A semantics block that sets the scroll axis range from q1f over ZeroFloatProvider and
 * MaxValueProvider.
 */
package talnolor

object MainGroupLambda : Function1<SemanticsScope, Unit> {
    override fun invoke(semanticsScope: SemanticsScope) {
        SemanticsHelper.setScrollAxisRange(
            semanticsScope, q1f(
                ZeroFloatProvider, MaxValueProvider
            )
        )
    }
}
