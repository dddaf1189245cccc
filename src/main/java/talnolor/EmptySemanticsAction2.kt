package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** A semantics block that sets no properties. */
class EmptySemanticsAction2 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets nothing, so applying it adds no semantics properties.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
