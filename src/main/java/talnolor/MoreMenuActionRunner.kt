/*
 * Runs the menu action registered for the configured feature: it shows the action's screen when
 * one is created and otherwise executes the action, and a feature with no action does nothing.
 */
package talnolor

import de.talnolor.app.menu.MoreMenuManager

class MoreMenuActionRunner(
    val fragment: MoreMenuScreen,
    val stateProvider: MenuItemConfig,
) : () -> kotlin.Unit {
    override fun invoke() {
        val screenId = stateProvider.feature
        val menuAction = MoreMenuManager.getAction(screenId)

        if (menuAction != null) {
            // Throws if the fragment is not attached to an activity.
            val activity = fragment.requireActivity()
            val screen = menuAction.createScreen(activity)
            if (screen != null) {
                ViaRequestNavigator.of(fragment).showScreen(screen, 7)
            } else {
                menuAction.execute(activity)
            }
        }
    }
}
