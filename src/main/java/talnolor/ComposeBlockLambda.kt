/*
 * A composable that passes its eleven arguments, unchanged and in the same order, to ContentLayout
 * and returns what ContentLayout returns.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The arguments are passed by position. Reordering a parameter here or in ContentLayout would pair
 * values with the wrong slots and still compile wherever the types line up, as they do for the
 * several Long parameters.
 */
@Composable
fun ComposeBlock(
    content: ComposableLambda2,
    modifier: Modifier,
    leadingContent: ComposableLambda2?,
    trailingContent: ComposableLambda2?,
    measurePolicy: MeasurePolicyFactory,
    containerColor: Long,
    contentColor: Float,
    tonalElevation: Long,
    shadowElevation: Long,
    application: Long,
    onClick: Long
) = ContentLayout(content, modifier, leadingContent, trailingContent, measurePolicy, containerColor, contentColor, tonalElevation, shadowElevation, application, onClick)
