/*
 * A navigation entry that starts AboActivity rather than pushing a screen. It switches off the
 * transition animation for that change.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import de.talnolor.android.R
import de.talnolor.dbabo.AboActivity
import de.talnolor.utils.overrideActivityTransitionToNoAnimation

object DbRegioAbo : DefaultNavigationAction(
        tag = "abo_lib",
        title = R.string.nxt_navigation_bar_button_abolib,
        icon = R.drawable.nxt_navbar_abolib_active,
        iconInactive = R.drawable.nxt_navbar_abolib_inactive,
) {

    override fun execute(activity: Activity) {
        // The StackTag extra carries this entry's own tag, abo_lib, so AboActivity knows which
        // entry launched it.
        val intent = Intent(activity, AboActivity::class.java).putExtra("StackTag", tag)

        // run makes the calling activity the receiver for both startActivity and the transition
        // helper.
        activity.run {
            startActivity(intent)

            // no transition animation between the activities
            overrideActivityTransitionToNoAnimation(true)
        }
    }
}
