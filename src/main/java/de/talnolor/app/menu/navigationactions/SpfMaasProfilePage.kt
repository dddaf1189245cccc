package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.web.performLogin
import talnolor.ViewNavigationHost
import kotlinx.coroutines.launch

object SpfMaasProfilePage : DefaultNavigationAction(
    "nxt_more",
    R.string.nxt_menu_more_header_more,
    R.drawable.haf_ic_more
), MoreScreenAction {

    /**
     * Login runs only when the activity is both a ViewNavigationHost and a LifecycleOwner; otherwise the
     * call does nothing.
     */
    override fun execute(activity: Activity) {
        (activity as? ViewNavigationHost)?.provideSource()?.apply {
            (activity as? LifecycleOwner)?.let { owner ->
                owner.lifecycleScope.launch {
                    // Runs in the lifecycle scope, so the login is cancelled when the activity is
                    // destroyed.
                    activity.performLogin(this@apply)
                }
            }
        }
    }
}
