/*
 * Passes each observed value to the LocationView's favorite view as its favorite state; a null or
 * non-Boolean value throws.
 */
package talnolor;

import de.talnolor.ui.view.LocationView;

public final class FavoriteObserver implements androidx.lifecycle.Observer<Object> {
    public final LocationView view;

    public FavoriteObserver(LocationView locationView) {
        this.view = locationView;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.view.favoriteView.setFavorite(booleanValue);
    }
}
