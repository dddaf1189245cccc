/*
 * Shows a primary button, optionally preceded by a secondary one, in a vertically centered row
 * with 8 dp spacing. BoxWithConstraints supplies the width used to cap the secondary button at
 * half.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun showPrimaryButtonBar(
    modifier: Modifier = Modifier,
    primaryButtonConfig: IconContent,
    secondaryButtonConfig: IconContent? = null,
) {
    BoxWithConstraints {
        // With two buttons present, the row becomes a traversal group, so accessibility services
        // read them together.
        Row(
            modifier = modifier.then(
                if (secondaryButtonConfig != null) Modifier.semantics { isTraversalGroup = true } else Modifier
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The secondary button takes at most half of the available width
            secondaryButtonConfig?.let { config ->
                config.Content(Modifier.widthIn(max = this@BoxWithConstraints.maxWidth / 2), content = {})
            }
            // This is measured after the secondary button, so it fills the width left over: in 360
            // dp with a 150 dp secondary button, it gets 202 dp after the 8 dp gap.
            primaryButtonConfig.Content(Modifier.fillMaxWidth(), content = {})
        }
    }
}
