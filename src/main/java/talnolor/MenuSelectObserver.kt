/*
 * On each change, passes the fragment's current menu item value to its host activity's
 * options-item handler.
 */
package talnolor

import androidx.lifecycle.Observer
import haf.MapFragment as MapScreenFragment

class MenuSelectObserver(
    val fragment: MapScreenFragment
) : Observer<Unit> {
    override fun onChanged(it: Unit) {
        fragment.requireActivity().onOptionsItemSelected(fragment.menuItem.value)
    }
}
