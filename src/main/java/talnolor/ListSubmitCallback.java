/*
 * Observes lists of Location objects and hands each one unchanged to the preferred stations
 * adapter through submitList, so the shown list follows the observed data.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.model.Location;

import java.util.List;

public final class ListSubmitCallback implements Observer<List<Location>> {
    public final FavoriteLocationDialogFragment.PreferredStationsAdapter listAdapter;

    public ListSubmitCallback(FavoriteLocationDialogFragment.PreferredStationsAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @Override
    public final void onChanged(List<Location> it) {
        listAdapter.submitList(it);
    }
}
