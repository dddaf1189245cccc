/*
 * Reacts to back stack changes by matching the changed fragment, by tag, to an entry held in the
 * given state. When a pop starts, the match from state.e.a goes to state.f. When a change is
 * committed, navigator.l gets the match, and a pop that leaves navigator.g empty also calls
 * state.e with false.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator
import java.util.Objects

/**
 * Listener that handles cleanups after transitions and state changes of a [FragmentNavigator].
 */
class FragmentBackStackListener(
    private val state: androidx.navigation.b.a,
    private val navigator: FragmentNavigator
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
        // Takes the last entry, searching state.e.a followed by state.f.a, whose tag equals the
        // fragment's tag; null if none matches.
        val predecessorEntry = (state.e.a.value + state.f.a.value).findLast {
            it.tag == fragment.tag
        }
        // True only for a pop while navigator.g is empty and the fragment is being removed.
        val maybeEntryBeingPopped = pop && navigator.g.isEmpty() && fragment.isRemoving
        // The first element of navigator.g named after the fragment's tag is taken out as it is
        // found, so each element is consumed by one committed change.
        val anchorMarkedForRemoval = navigator.g.firstOrNull { it.name == fragment.tag }
            ?.apply { navigator.g.remove(this) }
        if (!maybeEntryBeingPopped && FragmentNavigator.n()) {
            Objects.toString(fragment)
            Objects.toString(predecessorEntry)
        }
        val ignoreChangeBecauseAnchored = anchorMarkedForRemoval?.flag == true
        // A non-pop change needs a matching entry or a consumed element whose flag is true. A push
        // of a fragment that has neither makes require throw IllegalArgumentException.
        require(pop || ignoreChangeBecauseAnchored || predecessorEntry != null) {
            "The fragment $fragment is unknown to the FragmentNavigator. " +
                    "Please use the navigate() function to add fragments to the " +
                    "FragmentNavigator managed FragmentManager."
        }
        predecessorEntry?.let {
            navigator.l(fragment, predecessorEntry, state)
            if (maybeEntryBeingPopped) {
                if (FragmentNavigator.n()) {
                    fragment.toString()
                    predecessorEntry.toString()
                }
                state.e(predecessorEntry, false)
            }
        }
    }

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {
        // Started changes are handled only for pops.
        if (!pop) return

        (state.e.a.value).findLast {
            it.tag == fragment.tag
        }.let { entry ->
            if (FragmentNavigator.n()) {
                Objects.toString(fragment)
                Objects.toString(entry)
            }
            entry?.let { state.f(entry) }
        }
    }

    /**
     * Whole-stack notifications need no work; only the per-fragment started and committed
     * callbacks act.
     */
    override fun onBackStackChanged() = Unit
}
