/*
 * Stores a composable layout's arguments and passes them, unchanged, to layoutContent each time
 * Content is composed.
 */
package talnolor

import androidx.compose.runtime.Composable

public class ComposeCallWrapper(
    private val content: @Composable () -> Unit,
    private val minWidth: Long,
    private val maxWidth: Long,
    private val weight: Float,
    private val contentLambda: @Composable () -> Unit
) {
    /**
     * The widths and weight are fixed at construction, so every recomposition uses the same
     * values.
     */
    @Composable
    public fun Content() {
        layoutContent(
            content = content,
            minWidth = minWidth,
            maxWidth = maxWidth,
            weight = weight,
            contentLambda = contentLambda
        )
    }
}
