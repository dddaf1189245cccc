/*
 * Lifecycle callbacks that all default to doing nothing, so an implementer overrides only the ones
 * it needs.
 */
package talnolor

import kotlin.Unit

interface LifecycleCallbacks4 : LifecycleListener {
    fun onCreate(owner: LifecycleProvider) = Unit
    fun onStart(owner: LifecycleProvider) = Unit
    fun onResume(owner: LifecycleProvider) = Unit
    fun onPause(owner: LifecycleProvider) = Unit
    fun onStop(owner: LifecycleProvider) = Unit
    fun onDestroy(owner: LifecycleProvider) = Unit
}
