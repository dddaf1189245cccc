/*
 * Composes SectionLvl3Content3 inside a ColumnContent block, as an extension on CanvasLvl2Scope.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun CanvasLvl2Scope.CanvasLvl2Content2() {
    ColumnContent {
        SectionLvl3Content3()
    }
}
