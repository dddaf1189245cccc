package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.model.Location2;

import java.util.List;

/**
 * Passes an emitted list straight to the preferred stations adapter.
 */
public final class ListSubmitCallback implements Observer<List<Location2>> {
    public final FavoriteLocationDialogFragment.PreferredStationsAdapter listAdapter;

    public ListSubmitCallback(FavoriteLocationDialogFragment.PreferredStationsAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @Override
    public final void onChanged(List<Location2> it) {
        listAdapter.submitList(it);
    }
}
