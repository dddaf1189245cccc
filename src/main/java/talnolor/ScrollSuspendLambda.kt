package talnolor

/**
 * Block run inside the scroll scope: stores that scope on [logic] as its outer scope,
 * then runs [block] with the logic's nested scope.
 */
fun scrollSuspendLambda(
    logic: ScrollLogic,
    block: suspend (NestedScrollStepScope) -> Unit
): suspend ScrollStepScope.() -> Unit = {
    logic.outerScope = this
    block(logic.nestedScope)
}
