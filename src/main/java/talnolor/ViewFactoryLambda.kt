/*
 * Packs two unrelated callbacks into one function object: a factory that inflates a view binding,
 * and a semantics block for a bottom sheet. Callers must match argument, first and second to the
 * kind, because they are cast without checks and a mismatch throws ClassCastException.
 */
package talnolor

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * One-argument function with two bodies chosen by [kind]: 0 inflates a binding into a
 * [FrameLayout] and returns its root view, any other value adds the sheet's semantics actions.
 */
class ViewFactoryLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any {

    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                val context = argument as Context
                val fragment = first as androidx.fragment.app.f?
                val layoutInflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
                val layout = FrameLayout(context)
                @Suppress("UNCHECKED_CAST")
                val binding = (second as (LayoutInflater, ViewGroup, Boolean) -> InflatedBinding)(
                    layoutInflater,
                    layout,
                    false
                )
                // The FrameLayout is passed as parent with false, and the binding's root, not the
                // FrameLayout, is returned.
                val root: View = binding.root
                root.setTag(androidx.compose.ui.viewbinding.R.id.binding_reference, binding)
                root
            }
            else -> {
                val semanticsScope = argument as SemanticsScope
                val sheetState = first as SheetState
                val dragState = sheetState.dragState
                // A hidden sheet gets no actions. Otherwise dismiss is always added, then expand
                // if the sheet is half-expanded, or collapse if it is in another state and a
                // half-expanded anchor exists. For example, a fully expanded sheet with that
                // anchor gets dismiss and collapse.
                if (dragState.currentValueState.value != SheetValue.Hidden) {
                    val coroutineScope = second as CoroutineScope2
                    semanticsScope.dismiss(DismissSheetAction(coroutineScope, sheetState))
                    val value = dragState.currentValueState.value
                    if (value == SheetValue.HalfExpanded) {
                        semanticsScope[SheetActionKeys.expand] =
                            LabeledAction(null, ExpandSheetAction(coroutineScope, sheetState))
                    } else if (dragState.anchors.hasAnchorFor(SheetValue.HalfExpanded)) {
                        semanticsScope[SheetActionKeys.collapse] =
                            LabeledAction(null, CollapseSheetAction(coroutineScope, sheetState))
                    }
                }
                Unit
            }
        }
    }
}
