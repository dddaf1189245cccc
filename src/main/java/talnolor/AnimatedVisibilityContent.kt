/*
 * Renders a map screen overlay inside an animated-visibility scope: a ScaffoldFrameDefault wraps
 * an AnimatedVisibilityBody that gets the held state, screen content and overlay state, with the
 * overlay state passed as enableButtons.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import talnolor.n02

class AnimatedVisibilityContent(
    val state: ComposeState,
    val contentState: MainMapScreen,
    val visibleState: StateValue<OverlayState>
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Read once here, in composable context, and passed down as layoutDirection.
        val layoutDirection = n02.n_2.current
        ScaffoldFrameDefault {
            AnimatedVisibilityBody(
                state = state,
                layoutDirection = layoutDirection,
                content = contentState,
                enableButtons = visibleState
            )
        }
    }
}
