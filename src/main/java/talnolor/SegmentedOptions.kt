/*
 * Draws a row of segmented buttons, one per option label, with one shown as selected. The selected
 * index lives in local state keyed on the caller's selectedIndex, so a new value from the caller
 * replaces it, while a click updates it at once and reports the index to the callback. Colors and
 * outlines come from the app theme.
 */
package talnolor

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SingleChoiceSegmentedRow(
    modifier: Modifier = Modifier,
    options: List<String>,
    selectedIndex: Int,
    onSelectedIndexChanged: (Int) -> Unit
) {
    // Clamped into the list's bounds: with three options, 5 becomes 2 and -1 becomes 0.
    val selectedIndexState = remember(selectedIndex) {
        mutableIntStateOf(selectedIndex.coerceIn(0, options.size - 1))
    }
    // Created once per composition and shared by every segment; the border choice below reads its
    // border colors.
    val colors = SegmentedButtonDefaults.colors(
        activeContainerColor = AppTheme.colors.selection.primary.container,
        activeContentColor = AppTheme.colors.selection.primary.content,
        activeBorderColor = AppTheme.controls.toggle.selected.border,
        inactiveContainerColor = AppTheme.controls.toggle.unselected.container,
        inactiveContentColor = AppTheme.controls.toggle.unselected.content,
        inactiveBorderColor = AppTheme.controls.toggle.unselected.border
    )
    SingleChoiceSegmentedButtonRow(
        modifier = modifier,
        space = 0.dp,
    ) {
        options.forEachIndexed { index, label ->
            val selectedState = remember(selectedIndexState.intValue) {
                // Re-remembered whenever the selected index changes. After a click on index 2,
                // only segment 2 computes true.
                mutableStateOf(index == selectedIndexState.intValue)
            }
            SegmentedButton(
                selected = selectedState.value,
                onClick = {
                    selectedIndexState.intValue = index
                    onSelectedIndexChanged(index)
                },
                shape = SegmentedButtonDefaults.itemShape(
                    index = index,
                    count = options.size,
                    baseShape = RoundedCornerShape(LocalAppTheme.current.dimensions.cornerRadii.medium)
                ),
                colors = colors,
                // The selected segment gets a thicker outline
                border = if (selectedState.value) {
                    SegmentedButtonDefaults.borderStroke(
                        colors.activeBorderColor,
                        LocalAppTheme.current.dimensions.borders.emphasized.width
                    )
                } else {
                    // Unselected segments keep a fixed 1 dp outline.
                    SegmentedButtonDefaults.borderStroke(colors.inactiveBorderColor, 1.dp)
                },
                icon = {
                    SegmentedButtonDefaults.Icon(active = selectedState.value)
                },
                label = {
                    Text(text = label)
                }
            )
        }
    }
}
