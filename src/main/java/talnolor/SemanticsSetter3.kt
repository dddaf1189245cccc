/*
 * Sets item info with the stored index and 0 on the semantics scope.
 */
package talnolor

internal class SemanticsSetter3(
    private val index: Int
) : (SemanticsScope) -> Unit
{
    override fun invoke(
        scope: SemanticsScope
    ) {
        SemanticsHelper.setItemInfo(scope, ItemInfo(index, 0))
    }
}
