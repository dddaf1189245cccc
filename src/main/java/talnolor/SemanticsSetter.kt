/*
 * Sets a scroll axis range built from ZeroFloatLambda1 and ZeroFloatLambda2 on the given semantics
 * scope.
 */
package talnolor

public object SemanticsSetter : UnaryFunction<SemanticsScope, Unit> {
  public override operator fun invoke(semantics: SemanticsScope) {
    SemanticsHelper.setScrollAxisRange(semantics, ScrollAxisRange(ZeroFloatLambda1,
        ZeroFloatLambda2))}
}
