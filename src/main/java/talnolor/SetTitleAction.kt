/*
 * Semantics block that sets the stored text as the node's title.
 */
package talnolor

internal class SetTitleAction(
    private val text: String,
) : Function1<SemanticsScope, Unit> {

    override fun invoke(scope: SemanticsScope) {
        scope.setTitle(text)
    }
}
