/*
 * A base for more-screen entries that only run an action. The tag is always empty, the key null
 * and the badge off, and the inactive icon is taken from the active one.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class DefaultMoreScreenAction(
        @StringRes private val title: Int,
        @DrawableRes private val icon: Int = 0,

        ) : MoreScreenAction {

    override fun getTag(): String = ""
    override fun getHasBadge() = false
    override fun getKey(): String? = null
    /**
     * Initialised from icon, so both states show the same drawable unless a subclass overrides
     * getIconInactive.
     */
    private val iconInactive: Int = icon

    override fun getTitle(): Int {
        return title
    }

    /**
     * Final, so subclasses always show the constructor icon as their active icon.
     */
    final override fun getIcon(): Int {
        return icon
    }

    override fun getIconInactive(): Int {
        return iconInactive
    }
}
