/*
 * Drawer provider that registers itself as the menu entry filter when built through the public
 * constructor. It builds the drawer view from a helper instance that skips that registration.
 * Clicks on navigation entries tagged ticket_shop go to onItemSelected after the default handling.
 * The selected drawer item is the active tag when that is ticket_shop, and ticket_shop otherwise.
 * Its Parcelable creator restores nothing.
 */
package de.talnolor.app.menu

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import de.talnolor.app.menu.entries.ClickableMenuEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry
import haf.MenuEntryFilter
import haf.MenuEntryFilterRegistry

@Suppress("DEPRECATION")
open class TalnolorDrawerProviderTickeos private constructor(dummy: Boolean) : TalnolorDrawerProvider(), MenuEntryFilter {
    constructor() : this(false)

    init {
        if (!dummy) {
            MenuEntryFilterRegistry.setMenuEntryFilter(this)
        }
    }

    /**
     * Yields null for every parcel and a zero-length array whatever size is requested.
     */
    class ParcelCreator : Parcelable.Creator<TalnolorDrawerProvider> {
        override fun createFromParcel(source: Parcel): TalnolorDrawerProvider? {
            return null
        }

        override fun newArray(size: Int): Array<TalnolorDrawerProvider?> {
            return arrayOfNulls(0)
        }
    }

    override fun getActionBarDrawerToggle(activity: Activity, drawerLayout: DrawerLayout): ActionBarDrawerToggle {
        return NavigationDrawerManager.MyDrawerToggle(activity, drawerLayout, 0, 0)
    }

    override fun getNavigationDrawerLayout(context: Context,
                                           parent: ViewGroup, drawerLayout: DrawerLayout, gravity: Int): View {
        // The gravity argument is ignored; every call builds the same layout through the
        // three-argument overload.
        return getNavigationDrawerLayout(context, parent, drawerLayout)
    }

    override fun onEntryClicked(context: Context, entry: ClickableMenuEntry) {
        super.onEntryClicked(context, entry)
        if (entry is NavigationMenuEntry) {
            if (isEosTag(entry.tag)) {
                onItemSelected(context, entry.tag)
            }
        }
    }

    open fun getNavigationDrawerLayout(context: Context,
                                  parent: ViewGroup, drawerLayout: DrawerLayout): View {
        val actionDelegate: MenuActionDelegate = DrawerMenuDelegate(drawerLayout)
        val helper = TalnolorDrawerProviderTickeos(true)
        // The nullable cast still throws ClassCastException if the context is not an Activity.
        val displayContent = helper.getNavigationMenu(context as Activity?, actionDelegate) as ViewGroup
        val params = ViewGroup.LayoutParams(
                getDrawerWidth(context), ViewGroup.LayoutParams.MATCH_PARENT)
        displayContent.layoutParams = params
        // Example: activeTag "ticket_shop" stays selected, while "home" or null falls back to
        // "ticket_shop".
        val tag = if (isEosTag(activeTag)) activeTag else "ticket_shop"
        helper.updateSelectedItem(tag)
        return displayContent
    }

    companion object {
        @JvmField
        protected var CREATOR: Parcelable.Creator<TalnolorDrawerProvider> = ParcelCreator()
        /**
         * Returns false for a null tag, since only the exact string ticket_shop matches.
         */
        private fun isEosTag(tag: String?): Boolean {
            return "ticket_shop" == tag
        }
    }
}
