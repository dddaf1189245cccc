package talnolor

import android.app.Activity
import de.rendavia.mticket.LaunchArguments
import de.rendavia.mticket.TickeosLibrary
import de.talnolor.ticketing.tickeos.MobileShopConnector

/** Opens the customer's personal data screen; a standalone screen is the shop's top-level screen. */
class ShowPersonalDataTask(
    private val connector: MobileShopConnector,
    private val menuTag: String?,
    private val activity: Activity,
    private val standaloneScreen: Boolean
) : Runnable {

    override fun run() {
        MobileShopConnector.setMenuTag(menuTag)
        InitGuard.checkInitialized()
        val launchArguments = LaunchArguments()
        if (standaloneScreen) {
            launchArguments.setTabEnterAction(TickeosLibrary.LibraryAction.SHOW_PERSONAL_DATA_SCREEN)
        }
        launchArguments.setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PERSONAL_DATA_SCREEN)
        activity.startActivityForResult(launchArguments.createIntent(activity), connector.getRequestCode())
        activity.overridePendingTransition(0, 0)
    }
}
