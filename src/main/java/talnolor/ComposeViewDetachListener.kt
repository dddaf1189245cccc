/*
 * Disposes a compose view's composition when the view leaves its window, unless a parent opts out
 * through a Boolean tag. Attaching does nothing, so nothing here recreates a composition after
 * disposal.
 */
package talnolor

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView

class ComposeViewDetachListener(
    private val composeView: AbstractComposeView,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // do nothing
    }

    override fun onViewDetachedFromWindow(view: View) {
        val globalKey = ComposeViewTags.registryKey
        val tag = ComposeViewTags.keepCompositionTag

        // An ancestor tagged with true keeps the composition alive
        val hasGlobalTag = SequenceUtils
            .generate(ParentStep.instance, composeView.getParent())
            .any { parent -> (parent as? View)?.getTag(tag) as? Boolean ?: false }

        // A missing tag or one that is not a Boolean counts as false, so only an explicit true
        // keeps the composition.
        if (!hasGlobalTag) {
            composeView.disposeComposition()
        }
    }
}
