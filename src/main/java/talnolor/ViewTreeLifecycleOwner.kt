/*
 * Stores a LifecycleOwner in a view tag. It finds the nearest one by walking up from a view
 * through its parents and disjoint parents.
 */
package talnolor

import android.view.View
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R

fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        val owner = view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        if (owner != null) {
            return owner
        }
        // Ends the walk when the parent is not a View, as happens at the root of the tree.
        view = view.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}

fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    setTag(R.id.view_tree_lifecycle_owner, owner)
}
