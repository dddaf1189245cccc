package talnolor

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

val LocalBackDispatcherOwner =
    staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

/**
 * Returns the current [OnBackPressedDispatcherOwner] at the point of call in the composition hierarchy.
 *
 * This value will be the value [LocalBackDispatcherOwner] when provided,
 * otherwise the owner found in the view tree of the current view, or else
 * the first [OnBackPressedDispatcherOwner] in the chain of the current context.
 */
@Composable
fun currentBackDispatcherOwner(): OnBackPressedDispatcherOwner? {
    // An explicitly provided owner always wins over the view tree and context lookups.
    var providedDispatcherOwner = LocalBackDispatcherOwner.current
    if (providedDispatcherOwner == null) {
        var view: View? = LocalView.current
        while (view != null) {
            providedDispatcherOwner =
                view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
            if (providedDispatcherOwner != null) {
                break
            }
            // Climbs through disjoint parents too, so owners set on a hosting view outside the
            // direct parent chain are still found.
            view = view.getParentOrViewTreeDisjointParent() as? View
        }
    }
    if (providedDispatcherOwner == null) {
        var context: Context? = LocalContext.current
        // Unwraps context wrappers until one is an owner; a context that is not a ContextWrapper
        // ends the search with null.
        while (context is ContextWrapper) {
            if (context is OnBackPressedDispatcherOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    return providedDispatcherOwner
}
