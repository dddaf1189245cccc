package talnolor

/**
 * The main activity's navigation listener: after each change of screen or stack, the toolbar, the
 * bottom navigation and the drawer follow the screen now shown, and the menus mark its stack.
 */
class ScreenChangeListener(private val activity: MainActivityBase) : Action {
    override fun execute() {
        activity.updateToolbarVisibility()
        activity.updateBottomNavigationVisibility(false)
        activity.updateDrawerLockState()
        activity.notifyStackChanged()
    }
}
