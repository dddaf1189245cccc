/*
 * Observer that keeps a JourneyViewHolder in step with a journey value: it stores a changed
 * journey in the holder's arguments, asks the map view model to update, and then refreshes the
 * view.
 */
package talnolor;

import android.content.Context;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.model.Journey;

public final class MapDataObserver implements amc {
    public final JourneyViewHolder fragment;

    public MapDataObserver(JourneyViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Journey journey = (Journey) obj;
        JourneyViewHolder fragment = this.fragment;
        // Arguments are rewritten only for a non-null journey that is not equal to the one already
        // held.
        if (journey != null && !journey.equals(fragment.journey)) {
            JourneyArguments.store(fragment.requireArguments(), fragment.requireActivity(), journey);
        }
        // The field is set even to null, so a null update clears the held journey before
        // refreshView runs.
        fragment.journey = journey;
        if (journey != null) {
            MapViewModel mapViewModel = fragment.mapViewModel;
            if (mapViewModel != null) {
                Context context = fragment.requireContext();
                Journey current = fragment.journey;
                mapViewModel.updateMap(context, current, current, new MapUpdateOptions(), new MapUpdateCallback(fragment));
            }
        }
        fragment.refreshView();
    }
}
