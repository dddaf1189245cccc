/*
 * Implements the favorite status callback of FavoriteAndDistanceView and holds the LocationView it
 * was built for.
 */
package talnolor;

import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.LocationView;

public final class FavoriteViewListener implements FavoriteAndDistanceView.FavoriteStatusCallback {
    public final LocationView locationView;

    public FavoriteViewListener(LocationView locationView) {
        this.locationView = locationView;
    }
}
