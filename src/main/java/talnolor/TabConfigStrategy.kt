/*
 * Configures each tab from the TabHostTab at the same position. In ICON mode the label becomes
 * only the content description; otherwise it is the visible text. The icon is set unless the mode
 * is TEXT or the item's icon id is 0.
 */
package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigStrategy(
    private val mode: TabConfig,
    private val items: List<TabHostTab>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (mode.displayMode) {
            TabConfig.Mode.ICON -> {
                val contentDescription = items[position].labelResId
                val parent = tab.parent
                // Reading resources needs the parent TabLayout, so an unattached tab throws
                // IllegalArgumentException.
                requireNotNull(parent) { "Tab not attached to a TabLayout" }
                tab.contentDescription = parent.resources.getText(contentDescription)
            }
            else -> {
                tab.setText(items[position].labelResId)
            }
        }
        // For example, a TEXT mode tab with a nonzero icon id gets no icon, and an ICON mode tab
        // with icon id 0 gets only its content description.
        var icon = items[position].iconResId.takeIf { it != 0 }
        if (mode.displayMode == TabConfig.Mode.TEXT) icon = null
        if (icon != null) {
            val parent = tab.parent
            requireNotNull(parent) { "Tab not attached to a TabLayout" }
            tab.icon = DrawableResolver2.getDrawable(icon, parent.context)
        }
    }
}
