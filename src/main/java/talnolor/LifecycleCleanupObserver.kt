package talnolor

internal class LifecycleCleanupObserver(private val session: MapFollowController) : LifecycleCallbacks {

    /**
     * Cleanup the observer itself.
     */
    override fun onDestroy(owner: LifecycleProvider) {
        // Removes itself so the lifecycle holds no reference after destroy.
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Stops the session when paused.
     */
    override fun onPause(owner: LifecycleProvider) {
        // Every pause stops following, not only the final one.
        session.stopFollowing()
    }
}
