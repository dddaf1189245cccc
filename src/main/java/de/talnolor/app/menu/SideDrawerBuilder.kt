/*
 * Turns the side-drawer items of a fresh NavigationMenuBuilder into the entries that draw the side
 * drawer, and separately maps their tags to title resources. Dividers, headlines and actions each
 * get their own entry type, actions with a badge become marker entries, and any other builder is
 * dropped. Both functions rebuild the item list on each call.
 */
package de.talnolor.app.menu

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.menu.NavigationMenuBuilder.ActionBuilder
import de.talnolor.app.menu.NavigationMenuBuilder.DividerBuilder
import de.talnolor.app.menu.NavigationMenuBuilder.HeadlineBuilder
import de.talnolor.app.menu.NavigationMenuBuilder.TextEntryBuilder
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.DividerLineEntry
import de.talnolor.app.menu.entries.HeadlineEntry
import de.talnolor.app.menu.entries.MarkerEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry
import androidx.core.content.ContextCompat

object SideDrawerBuilder {

    /**
     * @return a list of [NavigationMenuEntry]s which will be used to draw the navigation/side drawer.
     */
    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> {
        // mapNotNull removes the builders that fall to the else branch, so the remaining entries
        // keep their getItems order.
        return NavigationMenuBuilder().apply { sideDrawer() }.getItems().mapNotNull { builder ->

            when (builder) {
                is DividerBuilder -> DividerLineEntry(
                    builder.tag,
                    builder.priority,
                    ContextCompat.getColorStateList(context, R.color.haf_divider)!!
                )
                is HeadlineBuilder -> HeadlineEntry(
                    builder.tag,
                    builder.priority,
                    builder.background,
                    builder.requireTitle(),
                    builder.textColor
                )
                is ActionBuilder -> {
                    // A badge selects MarkerEntry, which takes the same leading arguments as
                    // DefaultEntry plus two more.
                    if (builder.action.hasBadge) {
                        MarkerEntry(
                            builder.tag,
                            builder.priority,
                            builder.background,
                            builder.requireTitle(),
                            builder.textColor,
                            builder.icon,
                            null,
                            builder.clickable,
                            3,
                            false
                        )
                    } else {
                        DefaultEntry(
                            builder.tag,
                            builder.priority,
                            builder.background,
                            builder.requireTitle(),
                            builder.textColor,
                            builder.icon,
                            null,
                            builder.clickable
                        )
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Collects tag-title pairs of the side drawer's text entries.
     */
    @JvmStatic
    fun getTitles(): Map<String?, Int?> = HashMap<String?, Int?>().apply {
        // Entries are keyed by tag in a HashMap, so when two text entries share a tag only the
        // later title remains, and a null tag is a valid key.
        NavigationMenuBuilder().apply { sideDrawer() }.getItems().forEach {
            if (it is TextEntryBuilder) {
                this[it.tag] = it.title
            }
        }
    }
}
