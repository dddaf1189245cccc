/*
 * Builds a new FragmentContainerView from the parent's context on each call; its fixed id lets
 * fragment transactions target this container.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentContainerView

import de.talnolor.android.R

internal class FragmentMapViewProvider(val parent: ViewGroup) : RootViewProvider {
    override fun getRoot(): View {
        return FragmentContainerView(parent.context).apply {
            id = R.id.fragment_map
        }
    }
}
