/*
 * Semantics block that presents an element to accessibility as a radio button named by the label,
 * with its toggleable state following the checked flag.
 */
package talnolor

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import kotlin.Unit

class ClearAndSetSemantics2(private val label: String, private val checked: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        with(scope) {
            role = Role.RadioButton
            contentDescription = label
            // Checked maps to On and unchecked to Off; the Indeterminate state is never set here.
            toggleableState = if (checked) {
                ToggleableState.On
            } else {
                ToggleableState.Off
            }
        }
    }

}
