/*
 * Sets the toggle state semantics to On when enabled is true, otherwise Off.
 */
package talnolor

class ToggleStateSemanticsLambda(val enabled:Boolean): (SemanticsScope) -> Unit {
    override fun invoke(semanticsScope: SemanticsScope) {
        SemanticsHelper.setToggleState(semanticsScope, if(enabled) ToggleState.On else ToggleState.Off)
    }
}
