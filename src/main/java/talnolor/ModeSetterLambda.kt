/*
 * Semantics block that applies the captured mode via SemanticsHelper.setMode.
 */
package talnolor

class ModeSetterLambda(private val mode: Int) : Function1<SemanticsScope, Unit>
{
    override fun invoke(semanticsScope: SemanticsScope)
    {
        SemanticsHelper.setMode(semanticsScope, mode)
    }
}
