package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.menu.NavigationAction

/**
 * Base for menu entries; title and icons are resource ids, and 0 means none was given.
 */
abstract class DefaultNavigationAction(
        override val tag: String,
        @StringRes
        private val title: Int,
        @DrawableRes
        private val icon: Int = 0,
        @DrawableRes
        private val iconInactive: Int = 0,
        override val key: String? = null,
): NavigationAction {
    /**
     * No badge is ever shown for these entries.
     */
    override val hasBadge = false

    override fun getTitle(): Int {
        return title
    }

    override fun getIcon(): Int {
        return icon
    }

    override fun getIconInactive(): Int {
        return iconInactive
    }
}
