/*
 * Turns the bottom-navigation items of a NavigationMenuBuilder into SimpleEntry objects with
 * resolved strings and drawables.
 */
package de.talnolor.app.menu

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.app.menu.entries.SimpleEntry

object BottomNavigationBuilder {

    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> {
        val menu = NavigationMenuBuilder()
            .apply { bottomNavigation() }

        val entries = ArrayList<NavigationMenuEntry>()
        for (menuItem in menu.getItems()) {
            // Items that are not an ActionBuilder are skipped, so the result may be shorter than
            // the builder's list.
            if (menuItem is NavigationMenuBuilder.ActionBuilder) {
                // A value of 0 means unset and falls back to the default. For example, textColor 0
                // becomes haf_bottom_nav_textcolor, while any other resource id is kept.
                val textColor = menuItem.textColor.takeIf { it != 0 } ?: R.color.haf_bottom_nav_textcolor
                val background = menuItem.background.takeIf { it != 0 } ?: R.drawable.haf_bottom_navigation_background
                entries.add(
                    SimpleEntry(
                        menuItem.tag,
                        menuItem.priority,
                        background,
                        context.getString(menuItem.requireTitle()),
                        textColor,
                        context.getDrawable(menuItem.icon)
                    )
                )
            }
        }
        return entries
    }
}
