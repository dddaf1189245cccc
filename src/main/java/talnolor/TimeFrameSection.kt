package talnolor

import kotlin.Unit

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import de.talnolor.android.R

/**
 * The time frame section of the commuter trip setup: a drop-down headed by the time frame title and
 * a text naming the longest allowed time frame ([timeFrame], in minutes). Unfolded ([selected]) it
 * shows the picker fields [items] side by side and, while [onSelect] holds true, the error box
 * [commuterStyle].
 */
@Composable
fun SectionScope.TimeFrameSection(
    timeFrame: Int,
    selected: MutableState<Boolean>,
    items: List<InputFieldConfig>,
    onSelect: State<Boolean?>,
    commuterStyle: MessageBoxConfig,
) {
    val sectionTitle = stringResource(
        R.string.nxt_commuter_trip_drop_down_headline_time_frame,
    )
    val collapsedText = stringResource(
        R.string.nxt_commuter_trip_text_time_frame_text,
        timeFrame,
    )
    val isSelected = selected.value
    // The toggle is rebuilt only when the selected state object changes.
    val onToggle = remember(selected) { { selected.value = !selected.value } }
    DropDownSection(
        sectionTitle,
        collapsedText,
        null,
        isSelected,
        onToggle,
    ) {
        TimeFrameOptionsContent(items, onSelect, commuterStyle)
    }
}

/**
 * The unfolded time frame: the picker fields in one row, each taking an equal share of the width,
 * and below them the error box while [showError] holds true.
 */
@Composable
private fun SectionScope.TimeFrameOptionsContent(
    items: List<InputFieldConfig>,
    showError: State<Boolean?>,
    errorBox: MessageBoxConfig,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (item in items) {
                PickerInputField(item, Modifier.weight(1f))
            }
        }
        if (showError.value == true) {
            MessageBoxes.showMessageBoxConfig(errorBox)
        }
    }
}

/**
 * One picker field: its label above the value in an outlined box; a click on the box calls the
 * field's onClick, which opens its picker.
 */
@Composable
private fun PickerInputField(config: InputFieldConfig, modifier: Modifier) {
    Column(
        modifier = modifier
            .border(1.dp, AppTheme.colors.content.secondary, RoundedCornerShape(8.dp))
            .clickable(role = Role.Button, onClick = config.onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(
            text = config.label,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.content.secondary,
        )
        Text(
            text = config.value.text,
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.content.primary,
        )
    }
}
