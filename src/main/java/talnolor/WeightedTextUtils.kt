/*
 * Draws a label centred between two divider lines that share the rest of the row's width.
 */
package talnolor

import de.talnolor.utils.Text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object WeightedTextUtils {
    @JvmStatic
    @Composable
    fun showWeightedText(text: String, modifier: Modifier = Modifier) {

        // A 14 dp gap separates the text from each line, and vertical centring places the 1 dp
        // lines at the text's mid-height.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // Both dividers have weight 1 and the text none, so the text takes its natural width
            // and the lines split the remaining space equally; a long text leaves the lines little
            // or no room.
            DividerLine(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = LocalAppColors.current.dividerLine
            )
            // Colours and typography come from composition locals, so they follow whatever theme
            // values the caller provides.
            Text(
                modifier = Modifier,
                text = text,
                color = LocalAppColors.current.labelText,
                style = LocalAppTypography.current.title3
            )
            DividerLine(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = LocalAppColors.current.dividerLine
            )
        }

    }
}
