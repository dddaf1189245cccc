/*
 * Finds the NavController for a fragment by walking up the fragment tree. If that fails, it tries
 * the fragment's view and then, for dialog fragments, the dialog window's decor view. It throws if
 * none of these yields a controller.
 */
package talnolor

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController {
    var current: Fragment? = this
    // At each level, either the fragment itself or its manager's primary navigation fragment may
    // be the NavHostFragment.
    while (current != null) {
        if (current is NavHostFragment) {
            return current.navController
        }
        val parentFragment = current.parentFragmentManager.primaryNavigationFragment
        if (parentFragment is NavHostFragment) {
            return parentFragment.navController
        }
        current = current.parentFragment
    }
    // Reached only when no ancestor matched. It uses this fragment's own view.
    val view = view
    if (view != null) {
        return Navigation.findNavController(view)
    }
    // Covers dialog fragments whose content lives in the dialog window rather than in view.
    val dialogView =  (this as? DialogFragment)?.dialog?.window?.decorView
    if (dialogView != null) {
        return Navigation.findNavController(dialogView)
    }
    throw IllegalStateException("Fragment $this does not have a NavController set")
}
