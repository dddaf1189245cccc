package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Marks the semantics node as a radio button.
 */
object `SetupSettingsLambda` : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Only the role is set. Other semantics, such as the selected state, must come from elsewhere.
     */
    override fun invoke(action_: SemanticsPropertyReceiver) {
        action_.role = Role.RadioButton
    }
}
