package talnolor

import android.os.Bundle

/**
 * Opens the live navigation map for a connection, given by its reconstruction context and
 * checksum, as the live navigation's notification asks the main activity to.
 */
object LiveNavigationLauncher {

    /**
     * Returns false, and shows nothing, when the app has no live navigation module.
     */
    @JvmStatic
    fun show(activity: MainActivityBase, reconstructionContext: String, checksum: String): Boolean {
        if (NavigationService.Instance.getInstance() == null) {
            return false
        }
        val screen = LiveNavigationMapScreen()
        screen.arguments = Bundle().apply {
            putString("de.talnolor.navigation.map.CONNECTION_RECONSTRUCTION_CONTEXT", reconstructionContext)
            putString("de.talnolor.navigation.map.CONNECTION_CHECKSUM", checksum)
        }
        // Opened from an intent, maybe before any stack is shown.
        prepareScreenNavigation(activity.navigation)
        activity.navigation.showScreen(screen, 7)
        return true
    }
}
