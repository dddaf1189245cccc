/*
 * Wraps content in a centered, clickable box that is reported as a button and grows to at least
 * the minimum interactive size. The ripple is unbounded, so it may draw outside the box, and it
 * uses a fixed radius.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Sets the ripple radius, not the size of the box.
 */
private val MinTouchTargetSize = 24.dp

@Composable
fun MinimumTouchTarget(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // When enabled is false, the box keeps its size but ignores clicks.
    Box(
        modifier
            .minimumInteractiveComponentSize()
            .clickable(
                interactionSource = null,
                indication = ripple(bounded = false, radius = MinTouchTargetSize),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Re-provides the current content alpha to the content.
        CompositionLocalProvider(LocalContentAlpha provides LocalContentAlpha.current, content = content)
    }
}
