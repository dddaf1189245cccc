/*
 * On the first start event it clears the shared flag and removes itself from the stored fragment's
 * lifecycle, so later starts leave the flag unchanged.
 */
package talnolor

import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Ref

class StartOnceObserver(
    private val flag: Ref.BooleanRef,
    private val fragment: androidx.fragment.app.f
) : LifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // react only once to the lifecycle event
        flag.element = false
        fragment.lifecycle.removeObserver(this)
    }
}
