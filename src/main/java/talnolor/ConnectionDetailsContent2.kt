/*
 * Composable section body for a connection, invoked as an extension on SectionScope. It draws a
 * label column and a column with a "show details" link that calls onDetailsClick. When duration
 * and distance data exist, it also draws a dotted divider and a list item showing that data. Each
 * column uses the section background colour at full width.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import de.talnolor.android.R
import de.talnolor.utils.get

class ConnectionDetailsContent2(
  val connection: IVConSectionConfig,
  val detailsLabel: @Composable () -> Unit,
  val onDetailsClick: () -> Unit
) {
  @Composable
  public operator fun SectionScope.invoke() {
    Column(withBackground(SectionColors.background, Modifier.fillMaxWidth())) {
      detailsLabel()
    }
    Column(withBackground(SectionColors.background, Modifier.fillMaxWidth())) {
      val text = stringResource(id = R.string.nxt_connection_details_link_show_details)
      Link(text = text, icon = null, onClick = onDetailsClick)
    }
    // Copied into a local so the null check smart-casts; when it is null, neither the divider nor
    // the list item is drawn.
    val durationAndDistance = connection.durationAndDistance
    if (durationAndDistance != null) {
      ConnectionDivider(DividerStyle.DOTTED)
      Column(withBackground(SectionColors.background, Modifier.fillMaxWidth())) {
        // The styled text is what the item shows, and the description text becomes its
        // accessibility content description.
        val styledText = durationAndDistance.styledText.toAnnotationString()
        val description = durationAndDistance.descriptionText.get()
        ListItemInteract(
          icon = IconResolver.painter(R.drawable.nxt_connection),
          text = styledText,
          contentDescription = description,
          style = DefaultListItemStyle
        )
      }
    }
  }
}
