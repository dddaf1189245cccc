/*
 * Shows the item's cancellation info as a full-width info text row inside an animated visibility
 * block; when cancellationInfo is null nothing is drawn.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import de.rendavia.mobility.common.compose.ComposeTextHelper

class AnimatedVisibilityContent4(private val item: SubscriptionDetailItem) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        item.cancellationInfo?.let {
            // The text is resolved through the composer, so this must run during composition and
            // not outside it.
            val message = ComposeTextHelper.textToString(it, composer)
            InfoTextRow(48, Modifier.fillMaxWidth(), composer, message)
        }
    }
}
