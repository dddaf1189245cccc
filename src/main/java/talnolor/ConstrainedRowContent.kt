/*
 * Lays out a settings row with an optional icon, title text, optional trailing text and a toggle
 * control, and an optional caption below. BoxWithConstraints supplies the available width, which
 * caps the trailing text. The size picks the spacing and icon size, and the style picks which of
 * three toggle controls gets the checked state, the change callback and the enabled flag.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ConstrainedRowContent2(
  size: ListItemSize,
  title: CharSequence,
  value: CharSequence?,
  caption: String?,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  isChecked: Boolean = false,
  icon: IconSource? = null,
  iconDescription: String? = null,
  trailingText: String? = null,
  style: ConstrainedRowStyle = ConstrainedRowStyle.SWITCH,
  enabled: Boolean = true
) {
  BoxWithConstraints(
    modifier = modifier
  ) {
    // This is the width available to the whole row. For example, at 360.dp the trailing text is
    // capped at 120.dp.
    val maxWidth = maxWidth
    Column(verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.Start) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(if (size == ListItemSize.SMALL) 8.dp else 12.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        icon?.let { x ->
          IconButtonCompose(
            icon = x,
            contentDescription = iconDescription,
            modifier = Modifier.size(if (size == ListItemSize.SMALL) 24.dp else 32.dp),
            tint = LocalTheme.current.color.neutral.icon
          )
        }
        // A weight of 1 gives the text all the width left after the icon, the trailing text and
        // the toggle, so a long title shrinks instead of pushing the toggle out.
        ListItemText(
          modifier = Modifier.weight(1f),
          size = size,
          headline = title,
          overline = value,
        )
        trailingText?.let {
          StyledText(
            text = it,
            modifier = Modifier.widthIn(max = maxWidth / 3),
            style = LocalTheme.current.typography.body.small.regular.style,
            color = LocalTheme.current.color.neutral.textSecondary
          )
        }
        // The row keeps no checked state of its own; changes only reach the caller through
        // onCheckedChange, so the caller must pass an updated isChecked.
        when (style) {
          ConstrainedRowStyle.SWITCH -> ListItemSwitch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics {

            },
            enabled = enabled
          )
          ConstrainedRowStyle.CHECKBOX -> ListItemCheckbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics {

            },
            enabled = enabled
          )
          ConstrainedRowStyle.MATERIAL -> ListItemMaterialSwitch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics {

            },
            enabled = enabled
          )
        }
      }
      // The caption sits under the row, 4.dp below it from the Column spacing, and spans the full
      // width.
      if (caption != null) {
        StyledText(
          text = caption,
          style = LocalTheme.current.typography.body.small.regular.style,
          modifier = Modifier.fillMaxWidth(),
          color = LocalTheme.current.color.neutral.textSecondary
        )
      }
    }
  }
}
