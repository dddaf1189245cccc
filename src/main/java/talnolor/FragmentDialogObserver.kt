/*
 * Each change opens a MapViewModelOwner dialog in the fragment's child fragment manager, handing
 * it the fragment's arguments.
 */
package talnolor

import androidx.lifecycle.Observer

class FragmentDialogObserver(val fragment: MapFragment) : Observer<Unit> {
    override fun onChanged(it: Unit) {
        val mapViewModelOwner = MapViewModelOwner().apply {
            arguments = fragment.requireArguments()
        }
        mapViewModelOwner.show(fragment.childFragmentManager, null)
    }
}
