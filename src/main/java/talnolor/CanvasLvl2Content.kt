/*
 * Shows a column in the canvas scope that holds the level-three section content.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun CanvasLvl2Scope.CanvasLvl2Content() {
    ColumnContent {
        SectionLvl3Content()
    }
}
