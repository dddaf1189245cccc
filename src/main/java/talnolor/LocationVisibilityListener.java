/*
 * Shows or hides the favorite control of a location view to match each observed Boolean.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.ui.view.LocationView;

public final class LocationVisibilityListener implements Observer {
    public final LocationView view;

    public LocationVisibilityListener(LocationView locationView) {
        this.view = locationView;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unboxing a null value throws NullPointerException.
        boolean visible = (Boolean) obj;
        this.view.setFavoriteVisible(visible);
    }
}
