/*
 * A semantics lambda that applies the captured description string as the receiver's content
 * description through SemanticsHelper.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SetContentDescription(val description: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsHelper.setContentDescription(
            semantics,
            description
        )
    }
}
