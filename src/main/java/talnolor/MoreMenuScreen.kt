/*
 * Shows the more menu as a scrolling list that recomposes whenever the observed configuration
 * changes. Rows are built from the mapped sections in order, and each row looks up its icon and
 * title resources at composition time, falling back when they are missing.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.app.menu.MoreMenuManager
import de.talnolor.utils.getResourceStringId

/**
 * The more tab's screen: the sections of the more menu configuration (MoreMenuManager), each
 * entry with its icon and title. Entries without an action are left out (MoreMenuConfigMapper);
 * a tap runs the entry's action (MoreMenuActionRunner).
 */
class MoreMenuScreen : ComposeFragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.nxt_navigation_bar_button_more)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // The mapper is built once and kept across recompositions.
        val mapper = remember { MoreMenuConfigMapper(requireActivity().application) }
        // The state is null until the LiveData has a value, and a null config gives an empty list,
        // so the column stays empty.
        val config by MoreMenuManager.config.observeAsState()
        // The mapper's result is cast unchecked to the section list.
        @Suppress("UNCHECKED_CAST")
        val sections = config?.let { mapper.invoke(it) as List<MoreMenuConfig.MoreMenuSection> } ?: emptyList()

        LazyColumn(contentPadding = paddingValues) {
            // Only sections after the first get a divider above them, so three sections give two
            // dividers; an empty section adds a divider but no rows.
            sections.forEachIndexed { index, section ->
                // Sections are set apart by a divider line.
                if (index > 0) {
                    item { HorizontalDivider() }
                }
                items(section.items) { item -> renderItem(item) }
            }
        }
    }

    @Composable
    private fun renderItem(item: MenuItemConfig) {
        val context = LocalContext.current
        // A zero id counts as no resource: the icon slot keeps a 24dp spacer so titles stay
        // aligned, and the title falls back to the raw key, or to empty text when the key is null.
        val titleId = context.getResourceStringId(item.titleKey)
        val iconId = DrawableResolver.getDrawableResId(context, item.icon)

        // A new action runner is made on each recomposition and serves as the click handler.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = MoreMenuActionRunner(this, item))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconId != 0) {
                Icon(painterResource(iconId), contentDescription = null, modifier = Modifier.size(24.dp))
            } else {
                Spacer(Modifier.size(24.dp))
            }
            Spacer(Modifier.width(16.dp))
            Text(if (titleId != 0) stringResource(titleId) else item.titleKey.orEmpty())
        }
    }
}
