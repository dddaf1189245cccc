/*
 * Turns a message box configuration into Compose UI with no state of its own. showMessageBoxConfig
 * first asks colorsOf for the variant's background and content colours. It then lays out the
 * surface, icon row and button list from the config's fields, and COLLAPSED_MAX_LINES caps the
 * text of collapsable boxes.
 */
package talnolor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Draws message boxes from their [MessageBoxConfig].
 */
object MessageBoxes {

    /**
     * Lines of text a collapsable box shows before it cuts the text off.
     */
    private const val COLLAPSED_MAX_LINES = 2

    /**
     * One message box: a rounded surface in the colours of the config's variant, with the leading
     * icon, the title and text and the trailing icon in a row, and the buttons below. The whole box
     * reacts to clicks only when the config has an onClick.
     */
    @Composable
    fun showMessageBoxConfig(config: MessageBoxConfig) {
        // The second colour tints the title, text and button labels; the icons keep the painters'
        // own colours.
        val (background, content) = colorsOf(config.variant)
        // With no onClick the plain Modifier adds nothing, so the box gets no click handling or
        // ripple.
        val clickModifier = config.onClick?.let { onClick -> Modifier.clickable { onClick() } } ?: Modifier
        // The outer padding comes before the background, so the gap between boxes stays
        // uncoloured; the clickable area covers the rounded surface and its inner 12dp padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .background(background, RoundedCornerShape(8.dp))
                .then(clickModifier)
                .padding(12.dp),
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A missing icon takes no space, and spacedBy puts its 8dp gap only between
                // children that are present.
                config.leadingIconPainter?.let {
                    Image(painter = it, contentDescription = null, modifier = Modifier.size(24.dp))
                }
                // weight(1f) gives the text column the width left after the icons, which keeps the
                // trailing icon at the end.
                Column(modifier = Modifier.weight(1f)) {
                    // A null or empty title is skipped.
                    config.title?.takeIf { it.isNotEmpty() }?.let {
                        Text(text = it, color = content, fontWeight = FontWeight.Bold)
                    }
                    if (config.text.isNotEmpty()) {
                        // For example, a five-line text in a collapsable box shows two lines
                        // ending in an ellipsis.
                        Text(
                            text = config.text,
                            color = content,
                            maxLines = if (config.collapsable) COLLAPSED_MAX_LINES else Int.MAX_VALUE,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
                config.trailingIconPainter?.let {
                    Image(painter = it, contentDescription = null, modifier = Modifier.size(24.dp))
                }
            }
            // Buttons are stacked in list order below the row; an empty list adds nothing.
            config.buttons.forEach { button ->
                TextButton(
                    onClick = button.onClick,
                    enabled = button.state != LinkColor.DISABLED,
                ) {
                    // size comes before padding, so the 4dp end padding is taken from inside the
                    // box: a SMALL icon is drawn 12dp wide, others 16dp.
                    button.icon?.let {
                        Image(
                            painter = it,
                            contentDescription = null,
                            modifier = Modifier
                                .size(if (button.size == LinkSize.SMALL) 16.dp else 20.dp)
                                .padding(end = 4.dp)
                        )
                    }
                    // A null label leaves an icon-only button.
                    button.labelText?.let { Text(text = it, color = content) }
                }
            }
        }
    }

    /**
     * Background and content colour of a variant.
     */
    private fun colorsOf(variant: MessageBoxVariant): Pair<Color, Color> = when (variant) {
        // The when covers every variant with no else, so a new variant needs its own entry here.
        MessageBoxVariant.INFO -> Color(0xFFE3F2FD) to Color(0xFF0D47A1)
        MessageBoxVariant.SUCCESS -> Color(0xFFE8F5E9) to Color(0xFF1B5E20)
        MessageBoxVariant.WARNING -> Color(0xFFFFF8E1) to Color(0xFF5D4037)
        MessageBoxVariant.ERROR -> Color(0xFFFFEBEE) to Color(0xFFB71C1C)
        MessageBoxVariant.ATTRIBUTE -> Color(0xFFF5F5F5) to Color(0xFF212121)
    }
}
