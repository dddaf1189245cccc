/*
 * Scrolls vertically through the owner's ScrollByOffset semantics action and returns the y of the
 * offset the action reports.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties

internal class ScrollTrackerLambda(private val owner: ComposeScrollCaptureCallback) {
    suspend operator fun invoke(value: Float): Float {
        // checkNotNull throws IllegalStateException when the node has no ScrollByOffset action.
        val scrollBy = checkNotNull(owner.a.d.getOrNull(SemanticsActions.ScrollByOffset))
        owner.a.d[SemanticsProperties.u]
        val result = scrollBy.invoke(Offset(0.0f, value))
        return result.y
    }
}
