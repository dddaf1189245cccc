/*
 * Semantics block that reports a node's toggleable state as On when enabled is true and as Off
 * otherwise.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class ToggleSemanticsLambda(val enabled: Boolean) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.toggleableState = if (enabled) ToggleableState.On else ToggleableState.Off
    }
}
