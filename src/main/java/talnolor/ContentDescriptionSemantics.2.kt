/*
 * Applies a fixed content description plus the Button role to a semantics receiver, so an instance
 * works wherever a semantics lambda is expected.
 */
package talnolor

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class ContentDescriptionSemantics(private val description: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(state: SemanticsPropertyReceiver) {
        state.contentDescription = description
        state.role = Role.Button
    }
}
