/*
 * Builds a Modifier whose color animates toward whatever barStyle currently returns. The target is
 * tracked as derived state, an Animatable follows it, and the caller's modifier factory receives a
 * lambda that reads the animated value.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier

@Composable
fun ColorAnimationModifier(
    barStyle: () -> ZeroChecker,
    modifier: (() -> ZeroChecker) -> Modifier
): Modifier {
    val statusBar = remember { derivedStateOf(barStyle) }
    val backgroundColor = remember { Animatable(statusBar.value, SizeSaver, ZeroChecker(PACKED_DEFAULT_SIZE)) }
    // 目标值变化时驱动动画
    LaunchedEffect(Unit) {
        // Each new target starts animateTo, which cancels any animation still running, so the
        // color always heads for the latest value.
        snapshotFlow { statusBar.value }.collect { backgroundColor.animateTo(it) }
    }
    val localSnapshot by backgroundColor.asState()
    return modifier { localSnapshot }
}
