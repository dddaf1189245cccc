/*
 * Action that hides the keyboard and closes the options menu. When a current screen exists, it
 * also refreshes the menu, the drawer, the bottom navigation and the toolbar, and notifies the
 * activity that the stack changed.
 */
package talnolor

import de.talnolor.utils.AppUtils

class OptionsMenuUpdater(private val activity: MainActivityBase) : Action {
    override fun execute() {
        activity.contentFrame?.run {
            AppUtils.hideKeyboard(activity, this)
        }

        // Close options menu
        activity.closeOptionsMenu()

        (activity.viewNavigation as BackstackScreenNavigation).getCurrentScreen() ?: return

        // Reached only when the back stack has a current screen.
        activity.invalidateOptionsMenu()

        val drawerManager = activity.drawerManager

        // An enabled drawer is closed and allowed to swipe. A disabled drawer is turned off with
        // swiping blocked. An enabled drawer with no manager is left alone.
        if (activity.isDrawerEnabled && drawerManager != null) {
            drawerManager.closeDrawer()
            drawerManager.setSwipeWhenDisabled(true)
            activity.updateDrawerLockState()
        } else if (!activity.isDrawerEnabled) {
            drawerManager?.run {
                setDrawerEnabled(false)
                setSwipeWhenDisabled(false)
            }
        }

        activity.updateBottomNavigationVisibility(false)
        activity.notifyStackChanged()
        activity.updateToolbarVisibility()
    }
}
