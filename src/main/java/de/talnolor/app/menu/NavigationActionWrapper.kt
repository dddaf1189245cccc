package de.talnolor.app.menu

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.MoreScreenAction

/**
 * Takes tag, title, icon and key once from the wrapped action at construction; later changes to it
 * are not reflected.
 */
abstract class NavigationActionWrapper(val wrapped: NavigationAction): MoreScreenAction {
    override val tag: String = wrapped.tag
    override val title: Int = wrapped.title
    override val icon: Int = wrapped.icon
    override val key: String = wrapped.key
    /**
     * Badges are never shown for wrapped actions.
     */
    override val hasBadge: Boolean
        get() = false

    override fun createScreen(activity: FragmentActivity) = super.createScreen(activity)

    override fun execute(activity: Activity) {
        wrapped.execute(activity)
    }
}
