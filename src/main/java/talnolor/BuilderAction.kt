/*
 * Function object, with a shared instance, that hands each semantics scope to
 * SemanticsHelper.update.
 */
package talnolor

internal class BuilderAction : (SemanticsScope) -> Unit {
    companion object {
        val instance = BuilderAction()
    }

    override fun invoke(semanticsScope: SemanticsScope) {
        SemanticsHelper.update(semanticsScope)
    }
}
