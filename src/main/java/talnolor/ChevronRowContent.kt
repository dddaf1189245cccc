/*
 * Draws leading time, a right-pointing chevron, then trailing time as children of a FlowRow.
 */
package talnolor

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

class ChevronRowContent(
    private val leadingContent: TimeConfig,
    private val trailingContent: TimeConfig
) {

    /**
     * Operator extension on FlowRowScope, so callers invoke it inside a FlowRow content block.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        TimeTextWithConfig(time = leadingContent)

        // Null contentDescription marks the chevron decorative; 3 dp top padding shifts it down
        // inside 20 dp.
        Icon(
            painter = IconResolver.painter(R.drawable.nxt_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(top = 3.dp),
            tint = LocalTheme.current.colors.icon.tint
        )

        TimeTextWithConfig(time = trailingContent)
    }
}
