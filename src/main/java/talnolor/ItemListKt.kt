/*
 * Renders selection actions inside a surface card with padding and navigation-bar insets, placing
 * a 12 dp spacer between neighbouring actions.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SurfaceScope.ItemList(items: ArrayList<SelectionAction>) {
    // An empty list emits nothing, not even an empty card.
    if (!items.isEmpty()) {
        SurfaceCard(
            null,
            content = {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).navigationBarsPadding()) {
                    // The spacer goes before every item except index 0, so three actions get two
                    // gaps.
                    items.forEachIndexed(
                        action = { index, action ->
                            if (index > 0) {
                                Spacer(modifier = Modifier.height(12.dp));
                            }
                            SelectionActionView(action);
                        })
                }
            })
    }
}
