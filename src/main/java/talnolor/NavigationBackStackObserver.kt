/*
 * Reacts to lifecycle events for one back stack entry by calling b(entry) on navigator.b(). On
 * resume, this call happens only while e.a.value contains the entry. On destroy, it happens every
 * time. The toString calls run only when b.n() is true, and their results are discarded.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import java.util.Objects

internal class NavigationBackStackObserver(
    private val navigator: androidx.navigation.fragment.b,
    private val entry: NavBackStackEntry
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (navigator.b().e.a.value.contains(entry)) {
                if (androidx.navigation.fragment.b.n()) {
                    Objects.toString(entry)
                    Objects.toString(owner)
                }
                navigator.b().b(entry)
            }
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (androidx.navigation.fragment.b.n()) {
                Objects.toString(entry)
                Objects.toString(owner)
            }
            navigator.b().b(entry)
        }
    }

}
