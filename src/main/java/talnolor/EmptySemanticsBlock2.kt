/*
 * A reusable semantics block for Compose that sets nothing when invoked.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsBlock2 : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
		// Sets no semantics properties.
	}
}
