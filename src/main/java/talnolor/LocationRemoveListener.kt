/*
 * When the dialog button is clicked, the location is removed from the search view model and from
 * the predefined items, and then the list is refreshed.
 */
package talnolor

import android.content.DialogInterface

class LocationRemoveListener(
    private val viewModel: LocationSearchFragment2,
    private val location: Location
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(viewModel) {
            searchViewModel.removeLocation(location)
            predefinedItems.remove(location)
            updateList()
        }
    }
}
