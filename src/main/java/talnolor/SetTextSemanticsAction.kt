/*
 * Semantics action that sets SemanticsProperties.K to the current text state, skipping it when
 * StringUtils3.isBlank reports the text blank.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsProperties

import androidx.compose.runtime.MutableState

class SetTextSemanticsAction(
    private val textState: MutableState<String>,
) : (SemanticsScope) -> Unit {
    override fun invoke(semanticsScope: SemanticsScope) {
        if (!StringUtils3.isBlank(textState.value)) {
            semanticsScope.set(SemanticsProperties.K, textState.value)
        }
    }
}
