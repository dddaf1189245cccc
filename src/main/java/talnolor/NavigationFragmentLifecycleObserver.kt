package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.b
import java.util.Objects

class NavigationFragmentLifecycleObserver(
    val backStackState: androidx.navigation.b.a,
    val navigator: b,
) : FragmentTransitionListener {
    /**
     * Links a newly attached fragment to its back stack entry. Fragments whose tag matches no
     * entry are ignored.
     */
    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        // Latest back stack entry whose id matches the fragment's tag
        @Suppress("UNCHECKED_CAST")
        val entry: ComposableNode? =
            (backStackState.e.a.value as List<ComposableNode>).lastOrNull { it.id == fragment.tag }

        if (b.n()) {
            Objects.toString(fragment)
            Objects.toString(entry)
            Objects.toString(navigator.d)
        }
        // Without a matching entry, nothing is observed or registered for this fragment.
        if (entry != null) {
            // Follow the fragment's view lifecycle owner and observe the fragment's own lifecycle
            fragment.viewLifecycleOwnerLiveData.observe(
                fragment,
                b.c(ViewLifecycleOwnerCallback(navigator, fragment, entry))
            )
            fragment.lifecycle.a(navigator.h)
            navigator.l(fragment, entry, backStackState)
        }
    }
}
