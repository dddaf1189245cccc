/*
 * Click handler that reads the location and its favorite state from the LocationView's view model
 * and toggles that favorite through FavoriteLocationHelper for the hosting FragmentActivity.
 */
package talnolor

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.model.Location
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.ViewUtils

class FavoriteToggleClickListener(
    val locationView: LocationView,
    val listener: LocationView.OnFavoriteClickListener?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val locationView: LocationView = this.locationView
        // The non-null assertion throws if the view model holds no location at click time.
        val location: Location = locationView.viewModel.getLocation()!!
        val isFavorite: Boolean = locationView.viewModel.isFavorite()
        // The listener is always a FavoriteClickHandler; its handling follows inline.
        listener as FavoriteClickHandler
        val findFragmentActivity: FragmentActivity? = ViewUtils.findActivity(locationView) as? FragmentActivity
        // A view that is not hosted by a FragmentActivity makes the click do nothing.
        if (findFragmentActivity == null) {
            return
        }
        FavoriteLocationHelper.toggleFavorite(findFragmentActivity, location, isFavorite)
    }

}
