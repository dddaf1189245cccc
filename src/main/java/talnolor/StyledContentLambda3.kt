/*
 * Stores six arguments so that a StyledContent call can be made later, with the values passed in
 * the same order.
 */
package talnolor

import androidx.compose.runtime.Composable

/**
 * Calls [StyledContent] with the captured arguments.
 */
public class StyledContentLambda3(
    public val onAction: () -> Unit,
    public val shapeStyle: androidx.compose.ui.d.a,
    public val textStyle: ContentStyle,
    public val startOffset: Long,
    public val endOffset: Long,
    public val padding: QuadFloats,
) {
    /**
     * Being composable, it can only be invoked during composition.
     */
    @Composable
    public operator fun invoke() {
        StyledContent(onAction, shapeStyle, textStyle, startOffset, endOffset, padding)
    }
}
