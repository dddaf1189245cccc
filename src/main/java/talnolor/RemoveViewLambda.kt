/*
 * When invoked, detaches a ViewFactoryHolder from the view that I() returns on the
 * AndroidComposeView and clears its entries in a and b.
 */
package talnolor

import android.view.View

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder

internal class RemoveViewLambda(
    private val composeView: AndroidComposeView,
    private val viewHolder: ViewFactoryHolder<View>
) : NoArgFunction {
    override fun invoke() {
        composeView.I().let { rootView ->
            rootView.removeViewInLayout(viewHolder)
            val viewAndId = rootView.a.remove(viewHolder)
            // The key used for b is whatever a held for the holder, so the removal from a has to
            // come first.
            rootView.b.remove(viewAndId)
            // Once detached, the holder's accessibility importance goes back to auto.
            viewHolder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
        }
    }
}
