/*
 * Gives a composable content block that lays out a vertically centred, full-width row holding a
 * themed spacer followed by a message icon built from the two captured values.
 */
package talnolor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ColumnLambda(
  val contentItems: MessageIconModel,
  val contentState: MessageIconVariant
) : @Composable (String) -> Unit {
  @Composable
  override fun invoke(it: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      // The indent is read from the current theme's message-icon spacing, so it follows whichever
      // theme is provided above.
      Spacer(Modifier.width(LocalThemeValues.current.dimensions.messageIcon.spacing))
      MessageIcon(
        contentItems,
        variant = contentState
      )
    }
  }
}
