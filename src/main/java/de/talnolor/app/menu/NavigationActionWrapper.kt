/*
 * Adapts a NavigationAction into a MoreScreenAction by copying its tag, title, icon and key once
 * at construction and forwarding execute to it. The badge flag is always false, and createScreen
 * defers to the interface's default.
 */
package de.talnolor.app.menu

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.MoreScreenAction

abstract class NavigationActionWrapper(val wrapped: NavigationAction): MoreScreenAction {
    /**
     * Read once here, so later changes reported by wrapped are not reflected by the getters.
     */
    private val tag: String = wrapped.tag
    private val title: Int = wrapped.title
    private val icon: Int = wrapped.icon
    private val key: String = wrapped.key

    override fun getTag(): String = tag
    override fun getTitle(): Int = title
    override fun getIcon(): Int = icon
    override fun getKey(): String = key

    override fun getHasBadge(): Boolean = false

    override fun createScreen(activity: FragmentActivity) = super.createScreen(activity)

    override fun execute(activity: Activity) {
        wrapped.execute(activity)
    }
}
