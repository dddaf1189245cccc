/*
 * Renders one RequestOption as a level-2 group, with its toString() as the header and its options
 * in the body, passing the selections and the selection callback through to GroupOptions.
 */
package talnolor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import de.talnolor.model.RequestOption

@Composable
fun GroupScope.DrawGroupContent(items: RequestOption, selections: Map<String, Int>, onSelection: (RequestOption, Int?) -> Unit) {

    GroupLvl2(headerContentDescription = null) {
        GroupHeader {
            Text(text = items.toString())
        }
        GroupBody {
            GroupOptions(items, selections, onSelection)
        }
    }
}
