/*
 * Creates a RelativeLayout for the given context and installs a hierarchy-change listener built
 * from the two callbacks. Each returned layout then reports child additions and removals through
 * them.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

class RelativeLayoutFactory(private val onChildAdded: Function0<Unit>, private val onChildRemoved: Function0<Unit>) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val layout: ViewGroup = RelativeLayout(context)
        layout.setOnHierarchyChangeListener(ViewHierarchyHooks.HierarchyChangeListener(onChildAdded, onChildRemoved))
        return layout
    }
}
