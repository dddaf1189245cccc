/*
 * A more-screen entry that hands language selection to AppUtils.openLanguageSettings. It builds no
 * screen and keeps no state.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.utils.AppUtils

object LanguageSettings : DefaultMoreScreenAction(
        title = R.string.nxt_menu_more_tab_button_language,
        icon = R.drawable.nxt_menu_languages,
) {

    override fun execute(activity: Activity) {
        AppUtils.openLanguageSettings(activity)
    }
}
