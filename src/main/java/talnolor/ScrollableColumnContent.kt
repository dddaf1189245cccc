/*
 * Builds a composable lambda that lays out the given content in a column. The column is padded
 * vertically, made as wide as its widest child, and scrolled with the caller's ScrollState. The
 * width is measured before verticalScroll in the modifier chain, and the caller must keep the same
 * scroll state across recompositions.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Vertically padded, scrollable column as wide as its widest child.
fun scrollableColumnContent(
        modifier: Modifier,
        scrollState: ScrollState,
        content: @Composable ColumnScope.() -> Unit,
): @Composable () -> Unit = {
        Column(
                modifier = modifier
                        .padding(vertical = ContentVerticalPadding)
                        .width(IntrinsicSize.Max)
                        .verticalScroll(scrollState),
        ) {
                // The content runs in ColumnScope, so its children can use column modifiers such
                // as weight.
                content()
        }
}
