package talnolor

import androidx.lifecycle.Observer
import de.talnolor.model.ProductFilter

/**
 * Hands the server's product filters, with the screen's context, to the station table request's
 * view data; null stands for filters not known yet.
 */
class FilterObserver(private val fragment: StationTableRequestFragment) : Observer<List<ProductFilter>?> {
    override fun onChanged(value: List<ProductFilter>?) {
        fragment.viewState.locations.value = MapLocations(fragment.requireContext(), value)
    }
}
