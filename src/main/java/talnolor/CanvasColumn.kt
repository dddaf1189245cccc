package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The scope that a [ContentColumn] gives its content: it places canvases. */
private object ContentColumnScope : CanvasHostScope

/**
 * The column that holds a screen's canvases ([CanvasLvl2] and the like), one under the other with
 * the screen's margin around them and a gap between them.
 */
@Composable
fun ContentColumn(
    modifier: Modifier = Modifier,
    content: @Composable CanvasHostScope.() -> Unit,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ContentColumnScope.content()
    }
}

/**
 * The content of a canvas: [content] as the rows of one section, across the canvas's width, with
 * the canvas's inner margin and a small gap between the rows.
 */
@Composable
fun CanvasColumn(content: @Composable SectionScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SectionScopeImpl().content()
    }
}
