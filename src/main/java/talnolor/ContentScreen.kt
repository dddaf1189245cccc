package talnolor

import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * CrossFade between the contents of different [uiState] values.
 *
 * @param uiState state that determines which content to show
 * @param modifier Modifier to be applied to the this layout node
 * @param transitionSpec The animation spec to configure the animation for crossfade transition
 * @param label Label of the transition that drives the crossfade
 * @param content The content corresponding to a state
 */
@Composable
fun <T> Crossfade(
    uiState: T,
    modifier: Modifier = Modifier,
    transitionSpec: FiniteAnimationSpec<Float> = tween(),
    label: String = "Crossfade",
    content: @Composable (T) -> Unit
) {
    CrossfadeContent(
        transition = updateTransition(uiState, label = label),
        modifier = modifier,
        transitionSpec = transitionSpec,
        content = content
    )
}

/**
 * Shows the content of every state that is still visible in [transition], each with its own
 * animated alpha. A new target state replaces a visible state with the same [contentKey].
 */
@Composable
fun <T> CrossfadeContent(
    transition: Transition<T>,
    modifier: Modifier,
    transitionSpec: FiniteAnimationSpec<Float>,
    contentKey: (targetState: T) -> Any? = { it },
    content: @Composable (T) -> Unit
) {
    // Starts with the current state, so the first composition shows one content at full alpha with
    // nothing to fade.
    val currentlyVisible = remember { mutableStateListOf<T>().apply { add(transition.currentState) } }
    val contentMap = remember { mutableScatterMapOf<T, @Composable () -> Unit>() }
    // Once the transition has settled, any state other than the target is fully faded out and can
    // be dropped.
    if (transition.currentState == transition.targetState) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.targetState) {
            // The transition has settled: only the target state stays visible
            currentlyVisible.removeAll { it != transition.targetState }
            // Emptying the map makes the check below rebuild the lambda for the remaining target
            // state.
            contentMap.clear()
        }
    }
    // Lambdas are rebuilt only when the target is a state not yet in the map, so recompositions
    // with an unchanged target reuse them.
    if (!contentMap.contains(transition.targetState)) {
        // A visible state with the same contentKey is replaced in place, so the new state keeps
        // its slot and its key() group instead of being added.
        val replacementIndex = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(transition.targetState) }
        if (replacementIndex == -1) {
            currentlyVisible.add(transition.targetState)
        } else {
            currentlyVisible[replacementIndex] = transition.targetState
        }
        contentMap.clear()
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            // Each lambda captures its own state. Its alpha goes toward 1 while that state is the
            // target and toward 0 otherwise, e.g. the old state fades 1 to 0 as the new one fades
            // 0 to 1.
            contentMap[stateForContent] = {
                val contentAlpha = transition.animateFloat(transitionSpec = { transitionSpec }) {
                    if (it == stateForContent) 1f else 0f
                }
                Box(Modifier.graphicsLayer { alpha = contentAlpha.value }) {
                    content(stateForContent)
                }
            }
        }
    }

    Box(modifier = modifier) {
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            // Keyed by contentKey, so a replaced state keeps its composition when the list is
            // reordered or grows.
            key(contentKey(stateForContent)) {
                contentMap[stateForContent]?.invoke()
            }
        }
    }
}
