/*
 * Lifecycle observer that acts only on ON_DESTROY. It finds the last entry in
 * controller.b().f.a.value whose id equals the destroyed source's tag and passes that entry to
 * controller.b().b. An unmatched tag leaves things unchanged.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Objects

class FragmentDestroyObserver(val navController: androidx.navigation.fragment.b) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The cast throws if the observed owner is not an androidx.fragment.app.f.
            val fragment = source as androidx.fragment.app.f
            val controller: androidx.navigation.k = navController
            // the last entry whose id matches the fragment tag wins
            val entry = controller.b().f.a.value.lastOrNull {
                it.id == fragment.tag
            }

            if (entry != null) {
                if (androidx.navigation.fragment.b.n()) {
                    entry.toString()
                    Objects.toString(source)
                }
                controller.b().b(entry)
            }
        }
    }
}
