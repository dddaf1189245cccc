/*
 * A more-screen action that, when executed, builds a WhatsNewDialog for the activity and shows it
 * at once.
 */
package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.DefaultMoreScreenAction
import talnolor.WhatsNewDialog

object WhatsNew : DefaultMoreScreenAction(R.string.haf_settings_whatsnew, R.drawable.haf_ic_settings_whatsnew) {
    override fun execute(activity: Activity) {
        WhatsNewDialog(activity).dialog.show()
    }
}
