/*
 * Groups two Dp spacings, a side margin and a vertical gap, with a nested SectionLvl3.
 */
package talnolor

import androidx.compose.ui.unit.Dp

data class DesignSystemGlobalDimensionsSurfaceLvl2Impl(
    val marginLeftRight: Dp,
    val gapVertical: Dp,
    val sectionLvl3: SectionLvl3
)
