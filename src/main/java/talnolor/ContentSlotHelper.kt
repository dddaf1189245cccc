/*
 * Draws two slot pieces for a component library: a framed purple label that marks where slot
 * content will go, and a row holding the real slot content. The row gives the slot all leftover
 * width, then adds an optional primary or secondary button and always ends with a drag icon. The
 * slot's children are measured with a custom policy that stacks them at one origin. The button
 * composable is chosen from the button's isPrimary flag.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

/** Framed placeholder that marks where slot content goes. */
@Composable
fun ContentSlotHelperPreview() {
    Row(
        modifier = Modifier
            .border(1.5.dp, Color(0xFF8347D7), RoundedCornerShape(4.dp))
            .background(Color(0xFFEBDFFB), RoundedCornerShape(4.dp))
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
    ) {
        GeneralText(
            text = "CONTENT SLOT HELPER",
            style = NxtTheme.typography.body.medium.regular.style,
            textColor = Color(0xFF8347D7),
            textAlign = TextAlign.Center,
        )
    }
}

/** Row with the slot content, an optional button and a drag handle. */
@Composable
fun ContentSlotRow(
    modifier: Modifier,
    button: ContentSlotButton? = null,
    contentSlot: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the slot whatever width is left after the button and icon are measured,
        // so those two keep their natural size.
        Layout(
            content = contentSlot,
            modifier = Modifier.weight(1f),
            measurePolicy = remember {
                // Remembered so one policy object is reused across recompositions; it reads no
                // outside state, so it never has to be rebuilt.
                MeasurePolicy { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints) }
                    // Each child gets the full incoming constraints, and the layout takes the
                    // largest child in each dimension: children of 100x20 and 60x40 give 100x40.
                    // With no children it falls back to the minimum constraints.
                    layout(
                        placeables.maxOfOrNull { it.width } ?: constraints.minWidth,
                        placeables.maxOfOrNull { it.height } ?: constraints.minHeight,
                    ) {
                        // Every child goes to the top-left corner, mirrored in right-to-left
                        // layouts by placeRelative, so several children overlap instead of lining
                        // up.
                        placeables.forEach { it.placeRelative(0, 0) }
                    }
                }
            },
        )
        if (button != null) {
            // With the row's 4dp spacing on each side of the spacer, the slot and the button end
            // up 16dp apart.
            Spacer(Modifier.width(8.dp))
            // Both branches pass the same arguments; only the chosen button composable differs.
            if (button.isPrimary) {
                PrimaryButton(
                    Modifier, button.label, button.icon, button.contentDescription,
                    null, null, null, null, button.style, button.onClick,
                )
            } else {
                SecondaryButton(
                    Modifier, button.label, button.icon, button.contentDescription,
                    null, null, null, null, button.style, button.onClick,
                )
            }
        }
        // A null content description leaves the drag handle out for accessibility services.
        Icon(
            painter = painterResource(R.drawable.nxt_drag),
            contentDescription = null,
            modifier = Modifier.padding(8.dp).size(24.dp),
            tint = NxtTheme.colors.icon.secondary,
        )
    }
}
