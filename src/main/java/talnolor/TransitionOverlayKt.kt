/*
 * TransitionSheetContainer draws content in a Box and places ShowTransitionSheet over it. The
 * sheet renders a chooser panel only while the view state is Open. Optionally, the container adds
 * a pointer-input modifier built from onTapOutside and the view state.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ShowTransitionSheet(
    viewState: ContextMenuViestate,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    menuBuilder: ContextMenuBuilderLambda,
) {
    val value = viewState.state.value

    if (value !is ContextMenuStatus.Open) {
        return
    }
    else {
        // Keyed on the Open value, so the anchor is rebuilt only when that value changes.
        val anchor = remember(value) { ContextMenuAnchor(PositionConversions.c(value.offset)) }

        SelectionComponents.ThemedChooserPanel(anchor, onDismiss, menuBuilder)
    }
}

@Composable
fun TransitionSheetContainer(
    viewState: ContextMenuViestate,
    onDismiss: () -> Unit,
    menuBuilder: ContextMenuBuilderLambda,
    modifier: Modifier = Modifier,
    dismissOnTapOutside: Boolean,
    onTapOutside: () -> Unit,
    content: @Composable () -> Unit,
) {
    val boxModifier = when (dismissOnTapOutside) {
        true -> {
            val dismissAction = remember(onTapOutside, viewState) { DismissAction(onTapOutside, viewState) }

            PointerInputModifiers.a(modifier, GestureKey.a, DismissGestureBlock(dismissAction))
        }
        else -> modifier
    }

    // propagateMinConstraints passes the Box's minimum constraints on to both children.
    Box(modifier = boxModifier, propagateMinConstraints = true) {
        content()
        // Composed after content, so the sheet draws on top of it.
        ShowTransitionSheet(viewState, onDismiss, menuBuilder = menuBuilder)
    }
}
