package talnolor

import androidx.compose.ui.state.ToggleableState

/** Sets the toggleable state of the semantics node to on or off. */
class ToggleSemantics(
    private val on: Boolean,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(obj: Any?): Any {
        // Only On or Off is ever set; Indeterminate is never used.
        SemanticsHelper.setToggleableState(obj as SemanticsScope, if (on) ToggleableState.On else ToggleableState.Off)
        return Unit
    }
}
