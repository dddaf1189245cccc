/*
 * Shows composable content in a separate popup window placed by a PopupPositionProvider. Also
 * provides a FLAG_SECURE check and a composition local for the popup test tag. PopupHost creates
 * one PopupLayout, composes the content under the parent composition, shows the popup on entry,
 * and disposes and dismisses it on exit. Effects keep its parameters and position provider up to
 * date. A zero-size layout in the parent reports where the anchor is.
 */
package talnolor

import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import java.util.UUID

object PopupWindowSupport {

    object DefaultTestTagProvider : (() -> String) {
        override fun invoke() = "DEFAULT_TEST_TAG"
    }

    @Composable
    fun PopupHost(
        positionProvider: PopupPositionProvider,
        onDismissRequest: (() -> Unit)? = null,
        popupProperties: PopupProperties,
        content: @Composable () -> Unit
    ) {
        val view = LocalView.current
        val density = LocalDensity.current
        val testTag = testTagLocal.current
        val layoutDirection = LocalLayoutDirection.current
        val parentComposition = rememberCompositionContext()
        // Read inside the popup, so a new content lambda is used without rebuilding the
        // PopupLayout.
        val currentContent by rememberUpdatedState(content)

        // Saved with the instance state, so the popup keeps the same id when the activity is
        // recreated.
        val popupId = rememberSaveable { UUID.randomUUID() }
        // Created only once; these arguments are just the starting values, and later changes reach
        // the layout through updateParameters and the position-provider effect.
        val popupLayout = remember {
            PopupLayout(
                onDismissRequest,
                popupProperties,
                view,
                density,
                positionProvider,
                popupId
            ).apply {
                val parent = parentComposition
                val content: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier
                            .semantics { this.popup() }
                            // Get the size of the content
                            .onSizeChanged {
                                // Positioning depends on the content size, so every size change
                                // triggers a new position.
                                popupContentSize = it
                                updatePosition()
                            }
                            // Hide the popup while we can't position it correctly
                            .alpha(if (canCalculatePosition) 1f else 0f)
                    ) {
                        currentContent()
                    }
                }
                // The content is composed under the parent context, so composition locals and
                // invalidations reach the popup.
                setContent(parent, content)
            }
        }

        // Keyed on popupLayout, which is remembered and does not change, so this runs once on
        // entry and its dispose block runs once on exit.
        DisposableEffect(popupLayout) {
            popupLayout.show()
            popupLayout.updateParameters(onDismissRequest, popupProperties, testTag, layoutDirection)
            onDispose {
                popupLayout.disposeComposition()
                // Remove the window
                popupLayout.dismiss()
            }
        }

        // Runs after every recomposition, so a changed callback, properties, tag or direction
        // reaches the popup window.
        SideEffect {
            popupLayout.updateParameters(onDismissRequest, popupProperties, testTag, layoutDirection)
        }

        // Restarts only when a different provider instance is passed, then recalculates the
        // position with it.
        DisposableEffect(positionProvider) {
            popupLayout.positionProvider = positionProvider
            popupLayout.updatePosition()
            onDispose { }
        }

        LaunchedEffect(popupLayout) {
            popupLayout.updatePosition()
        }

        // Takes up no space in the parent. It reports new parent coordinates to the popup when
        // they change, and passes on the layout direction during measuring.
        Layout(
            modifier = Modifier.onGloballyPositioned {
                popupLayout.updateParentLayoutCoordinates()
            }
        ) { _, _ ->
            popupLayout.parentLayoutDirection = layoutDirection
            layout(0, 0) {}
        }
    }

    /**
     * True only when the root view's layout params are WindowManager params with FLAG_SECURE set;
     * any other params type, or null, gives false.
     */
    fun isFlagSecure(view: View) = view.rootView
        .layoutParams
        .let { it as? WindowManager.LayoutParams }
        ?.flags
        ?.and(WindowManager.LayoutParams.FLAG_SECURE)
        ?.let { it != 0 } ?: false

    /**
     * CompositionLocal holding the test tag used for popups.
     */
    val testTagLocal = compositionLocalOf(defaultFactory = DefaultTestTagProvider)
}
