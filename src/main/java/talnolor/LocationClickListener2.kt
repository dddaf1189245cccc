/*
 * Handles a tap on a location row. The location is added to the adapter's selection while room
 * remains, and rows already selected are filtered out of the adapter's list. The fragment's
 * selection is then updated. With a maxCount of one, the fragment's selection is replaced and
 * finishSelection is called. Otherwise the location is added only if it is absent and under the
 * limit, followed by updateSelection.
 */
package talnolor

import android.view.View

class LocationClickListener2(val holder: LocationAdapter.ViewHolder, val location: Location, val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = holder.adapter
        val location = location
        val position = position
        val selection: LocationSelection = adapter.selection
        val items = selection.items
        // When maxCount is above one and the adapter selection is already full, the click does
        // nothing. With maxCount one, it proceeds even when full.
        if (selection.maxCount == 1 || items.size < selection.maxCount) {
            if (items.size < selection.maxCount) {
                items.add(location)
            }
            val list: List<Location> = adapter.currentList
            val arrayList = ArrayList<Location>()
            val it: Iterator<Location> = list.iterator()
            while (it.hasNext()) {
                val next = it.next()
                if (!items.contains(next)) {
                    arrayList.add(next)
                }
            }
            adapter.submitList(arrayList)
            adapter.notifyItemRemoved(position)
            val fragment = adapter.fragment
            val fragmentSelection: LocationSelection = fragment.selection
            val selectedItems = fragmentSelection.items
            // Clearing first means a one-item limit always leaves room for the new location.
            if (fragmentSelection.maxCount == 1) {
                // single selection replaces the previous choice
                selectedItems.clear()
                if (selectedItems.size < fragmentSelection.maxCount) {
                    selectedItems.add(location)
                }
                fragment.finishSelection()
            } else {
                if (selectedItems.size < fragmentSelection.maxCount &&
                    !selectedItems.contains(location) &&
                    selectedItems.size < fragmentSelection.maxCount
                ) {
                    selectedItems.add(location)
                }
                fragment.updateSelection()
            }
        }
    }
}
