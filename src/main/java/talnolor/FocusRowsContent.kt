/*
 * Emits one focus row for each entry in ComposableUtils.itemValues. Every row shares the same dial
 * spec and selected flag, and each carries semantics built from its index.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

@Composable
fun FocusRowsContent(itemSpec: RotatingDial, selected: Boolean) {
    var i = 0
    val j = ComposableUtils.itemValues.count
    while (i < j) {
        val title = ComposableUtils.itemValues.valueAt(i)
        // Keyed on i, so the semantics object for an index is reused across recompositions and
        // rebuilt only when the index changes.
        val properties = remember(i) { ItemIndexSemantics(i) }
        ComposableUtils.FocusRow(
            Modifier.semantics(mergeDescendants = false, properties = properties),
            itemSpec,
            title,
            selected
        )
        i++
    }
}
