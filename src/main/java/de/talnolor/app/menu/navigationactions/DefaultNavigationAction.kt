/*
 * A base navigation action that keeps tag, title, icons and key from its constructor and returns
 * them unchanged through the NavigationAction getters. Badges are off unless a subclass overrides
 * getHasBadge.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.menu.NavigationAction

abstract class DefaultNavigationAction(
        private val tag: String,
        @StringRes
        private val title: Int,
        @DrawableRes
        private val icon: Int = 0,
        @DrawableRes
        private val iconInactive: Int = 0,
        private val key: String? = null,
): NavigationAction {
    /**
     * Always false here; subclasses can override it to show a badge.
     */
    override fun getHasBadge() = false

    override fun getTag(): String {
        return tag
    }

    override fun getKey(): String? {
        return key
    }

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
