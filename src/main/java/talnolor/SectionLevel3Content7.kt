/*
 * Builds the composable content of a level 3 filter section: the filter group's options are
 * flattened, each switch option becomes a connection list entry via ViaRequestNavigator, and the
 * entries are shown as one list without entry selection.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import de.talnolor.model.RequestFilter
import de.talnolor.model.RequestFilterUi

/** Content of a level 3 section: one list entry for every switch option of the filter group. */
fun sectionLevel3Content7(
    oFilterGroup: RequestFilter,
    iconIds: Map<String, Int>,
    content: (RequestFilter, Int) -> Unit
): @Composable SectionScope.() -> Unit = {
    Column(
        modifier = ModifierUtils.combine(SectionDefaults.base,
            androidx.compose.foundation.layout.g.a_4
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val flatOptions = oFilterGroup.flattenOptions()
        val entries = ArrayList<ConnectionListEntry>()
        for (option in flatOptions) {
            // Options with any other UI type produce no entry and are dropped.
            val entry = when (option.ui) {
                is RequestFilterUi.Switch -> {
                    // The context is read inside the loop, once for every switch option.
                    val javaContext = LocalContext.current
                    val key = option.key
                    // The selected state comes from the icon id looked up by the option key, which
                    // is null when the map has no such key.
                    ViaRequestNavigator.createEntry(
                        option, javaContext, option.isSelectedOption(iconIds[key]), content
                    )
                }
                else -> null
            }
            if (entry != null) {
                entries.add(entry)
            }
        }
        ConnectionListItem.ItemList(
            entries = entries,
            listEntrySelection = false
        )
    }
}
