/*
 * Composable section body that passes the receiving section scope and its fixed item list to the
 * screen state's renderItemList.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable

class SectionLevel3Content(
    val sectionState: MoreMenuScreen,
    val items: List<MenuItemConfig>
) : @Composable SectionScope.() -> Unit {
    @Composable
    override fun invoke(scope: SectionScope) {
        sectionState.renderItemList(scope, items)
    }
}
