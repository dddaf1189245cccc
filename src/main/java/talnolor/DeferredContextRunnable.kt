/*
 * Runnable that tells the fragment's view model to load, passing the fragment's context.
 */
package talnolor

class DeferredContextRunnable(val fragment: NewsFeedScreen) : Runnable {

    override fun run() {
        // requireContext throws if the fragment is not attached when this runs.
        this.fragment.getViewModel().load(this.fragment.requireContext())
    }
}
