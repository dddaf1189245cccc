/*
 * Waits once for a fragment callback. The callback unregisters itself and then resumes the pending
 * continuation with that fragment.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentResumeCallback(@JvmField val continuation: PendingContinuation<Fragment>) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun a(fm: FragmentManager, f: Fragment) {
        // Unregistering before resuming makes this a one-shot callback, so later calls cannot
        // resume the same continuation a second time.
        fm.unregisterFragmentLifecycleCallbacks(this)
        continuation.resumeWith(Result.success(f))
    }

}
