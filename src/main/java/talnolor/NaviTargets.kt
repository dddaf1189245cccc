package talnolor

import android.net.Uri

/**
 * The screens that a Compose screen opens by the app's inter-app link (navigateTo): each is the
 * link "talnolor://<path>", the scheme of haf_inter_app_scheme that the main activity handles.
 */
enum class NaviTargets(private val path: String) {
    TravelerPreferencesNavi("travelerpreferences");

    fun getNaviUri(): Uri = Uri.parse("talnolor://$path")
}
