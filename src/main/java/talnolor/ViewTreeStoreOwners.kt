/*
 * Stores a ViewModelStoreOwner in a view tag and finds it again by walking from a view up through
 * its parents, including disjoint ones. The walk returns the first tagged owner, or null once it
 * passes the root.
 */
package talnolor

import android.view.View
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.viewmodel.R

fun View.findViewTreeOwner(): ViewModelStoreOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val currentStoreOwner =
            currentView.getTag(R.id.view_tree_view_model_store_owner)
        if (currentStoreOwner is ViewModelStoreOwner) {
            return currentStoreOwner
        }
        currentView = currentView.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}

/**
 * Passing null clears the tag, after which a lookup from this view continues past it to the
 * ancestors.
 */
fun View.setViewTreeOwner(owner: ViewModelStoreOwner?) =
    setTag(R.id.view_tree_view_model_store_owner, owner)
