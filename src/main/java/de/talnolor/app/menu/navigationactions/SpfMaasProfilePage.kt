package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.web.performLogin
import talnolor.Context2
import talnolor.SourceProvider2
import kotlinx.coroutines.launch

object SpfMaasProfilePage : DefaultNavigationAction(
    "nxt_more",
    R.string.nxt_menu_more_header_more,
    R.drawable.haf_ic_more
), MoreScreenAction {

    /**
     * Login runs only when the activity is both a SourceProvider2 and a Context2; otherwise the
     * call does nothing.
     */
    override fun execute(activity: Activity) {
        (activity as? SourceProvider2)?.provideSource()?.apply {
            (activity as? Context2)?.let { context2 ->
                context2.lifecycleScope.launch {
                    // Runs in the lifecycle scope, so the login is cancelled when the activity is
                    // destroyed.
                    performLogin(activity, this@apply)
                }
            }
        }
    }
}
