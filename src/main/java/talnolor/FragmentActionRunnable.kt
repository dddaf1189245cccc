/*
 * A Runnable that asks the news feed screen's view model to refresh, using the screen's context.
 */
package talnolor

internal class FragmentActionRunnable(private val screen: NewsFeedListScreen) : Runnable {
    override fun run() {
        // requireContext throws if the screen is not attached to a context when this runs.
        screen.getViewModel().refresh(screen.requireContext())
    }
}
