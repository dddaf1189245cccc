/*
 * Click handler for one row of location search results. It cancels the running search, hides the
 * keyboard, and tracks whether a favorite, a history entry or a plain result was picked. It then
 * hands the location to the fragment for selection.
 */
package talnolor;

import android.view.View;

import de.talnolor.data.history.History;
import de.talnolor.model.Location;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

public final class LocationSearchItemClickListener implements View.OnClickListener {

    public final LocationResultAdapter.ItemViewHolder itemBinder;
    public final LocationSuggestionItem locationItem;
    public final int position;

    public LocationSearchItemClickListener(LocationResultAdapter.ItemViewHolder itemBinder,
            LocationSuggestionItem locationItem, int position) {
        this.itemBinder = itemBinder;
        this.locationItem = locationItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocationResultAdapter.ItemViewHolder itemBinder = this.itemBinder;
        Location location = locationItem.getLocation();
        LocationSearchFragment.ResultClickListener listener = itemBinder.this$0.clickListener;
        // If the adapter has no click listener registered, the click does nothing at all.
        if (listener != null) {
            LocationSearchFragment fragment = listener.this$0;
            fragment.searchRequest.cancel();
            AppUtils.hideKeyboard(fragment.requireContext(), fragment.searchInput);
            // A location with an empty name is dropped here, after the search has been cancelled
            // and the keyboard hidden, so neither a tracking event nor a selection happens for it.
            if (location.getName().length() > 0) {
                // Favorites are checked first, so a favorite that also sits in history is tracked
                // only as a favorite.
                if (History.isFavorite(location)) {
                    Webbug.trackEvent("locationsearch-favorite-selected");
                } else {
                    LocationResultAdapter adapter = fragment.adapter;
                    int size = adapter.items.size();
                    ResultEntry entry;
                    // The position was captured when the row was bound and may be past the end of
                    // the current list; in that case there is no entry, and the plain result event
                    // is tracked.
                    if (position < size) {
                        entry = adapter.items.get(position);
                    } else {
                        entry = null;
                    }
                    if (entry != null && entry.fromHistory) {
                        Webbug.trackEvent("locationsearch-history-selected");
                    } else {
                        Webbug.trackEvent("locationsearch-result-selected");
                    }
                }
                // Every location with a name is selected, whichever event was tracked.
                LocationSearchFragment.selectLocation(fragment, location);
            }
        }
    }
}
