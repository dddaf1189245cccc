/*
 * Runs as an EventHost task that starts the screen's refreshChannel in a coroutine on the hosting
 * activity's lifecycleScope, then returns false without waiting for the refresh.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityLaunchTask(private val fragment: NewsFeedScreen) : EventHost.Task {

    override fun run(): Boolean {
        val screen = fragment
        val activity: FragmentActivity = screen.requireActivity()
        val scope: LifecycleCoroutineScope = activity.lifecycleScope
        scope.launch { screen.refreshChannel() }
        return false
    }
}
