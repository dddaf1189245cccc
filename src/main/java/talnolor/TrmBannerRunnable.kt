/*
 * Runnable with two jobs chosen by kind. Kind 0 loads TRM banners and a popup into an activity's
 * top and bottom containers, for the screen described by an EventHost's definition. Any other kind
 * creates a dialog from an AlertDialog.Builder, stores it on a UniversalLinkHandler and shows it.
 * Repeat screens are detected through shared state in TrmServiceHolder: the last screen type b,
 * the last overview location c and the boolean d. The boolean d is reset after each kind-0 run
 * that reaches a service.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.UniversalLinkHandler
import de.talnolor.android.screennavigation.R
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation

class TrmBannerRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val definition = (target as EventHost).k

                val trmMainContainerTop = R.id.trm_main_container_top
                val activity = payload as FragmentActivity
                val view = activity.findViewById<ViewGroup>(trmMainContainerTop)
                val view1 = activity.findViewById<ViewGroup>(R.id.trm_main_container_bottom)
                val service = TrmServiceHolder.a()

                // Without a service nothing more runs, so the containers' visibility is left
                // untouched.
                if (service == null) return

                val typeFromIntent = definition.a
                val lastScreen = TrmServiceHolder.b
                val sameScreen = if (typeFromIntent == lastScreen) typeFromIntent else null
                val overview = TrmScreen.CONNECTION_OVERVIEW
                val connection = definition.c

                // Skips the banners when the same screen (or the same connection) is shown again
                run l1@{
                    // Banners are skipped for a repeated screen that is not the overview. A
                    // repeated overview is skipped unless d is set or the connection's I() gives a
                    // non-null value different from the stored c.
                    if (sameScreen != null) {
                        if (sameScreen != overview) return@l1
                        if (!TrmServiceHolder.d) {
                            if (connection == null) return@l1
                            val location = connection.I()
                            if (location == null || location == TrmServiceHolder.c) return@l1
                        }
                    }

                    val screen = definition.a
                    // Recorded before loading so the next run can compare against it.
                    TrmServiceHolder.b = screen

                    if (screen == overview && connection != null) {
                        TrmServiceHolder.c = connection.I()
                    }

                    val screenName = screen.toString()
                    val locationType = definition.b
                    val topPlaceholder = view?.findViewById<ViewGroup?>(de.talnolor.common.R.id.trm_main_banner_placeholder_top)
                    val bannerConnection = definition.c

                    if (topPlaceholder != null) {
                        // valueOf throws IllegalArgumentException when no constant matches. For
                        // example, a screen whose toString is CONNECTION_OVERVIEW needs
                        // CONNECTION_OVERVIEW_TOP here, and likewise _BOTTOM and _POP below.
                        val named = TrmBannerPosition.valueOf("${screenName}_TOP")

                        TrmBannerLoader.a(service, activity, topPlaceholder, named, locationType, bannerConnection)
                    }

                    val bottomPlaceholder = view1?.findViewById<ViewGroup?>(de.talnolor.common.R.id.trm_main_banner_placeholder_bottom)

                    if (bottomPlaceholder != null) {
                        val bottomPosition = TrmBannerPosition.valueOf("${screenName}_BOTTOM")

                        TrmBannerLoader.a(service, activity, bottomPlaceholder, bottomPosition, locationType, bannerConnection)
                    }

                    val named = TrmBannerPosition.valueOf("${screenName}_POP")
                    var list1: List<TrmLocation>? = null

                    if (bannerConnection != null) {
                        val popupLocation = bannerConnection.I()

                        if (popupLocation != null) {
                            list1 = ListFactory.c(TrmLocation(popupLocation, locationType))
                        }
                    }

                    // The popup receives one TrmLocation when the connection yields a location,
                    // otherwise an empty list.
                    service.showPopup(activity, named, list1 ?: emptyList())
                }

                // Runs whether or not the banners were skipped, resetting d and revealing
                // whichever containers were found.
                service.clearTempParams()
                TrmServiceHolder.d = false

                view?.visibility = View.VISIBLE
                view1?.visibility = View.VISIBLE
            }
            else -> {
                val dialog = (payload as androidx.appcompat.app.AlertDialog.Builder).create()

                (target as UniversalLinkHandler).loadingDialog = dialog
                dialog.show()
            }
        }
    }
}
