package talnolor;

import de.talnolor.android.R;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location2;
import de.talnolor.utils.ErrorMessageFormatter;

import java.util.List;
import java.util.Vector;

/**
 * Updates the nearby list from history stations, ignoring callbacks once the fragment is detached.
 */
public final class HistoryStationsCallback implements StationsRequestCallback {
    public final NearbyLocationsFragment fragment;

    public HistoryStationsCallback(NearbyLocationsFragment nearbyLocationsFragment) {
        this.fragment = nearbyLocationsFragment;
    }

    @Override
    public final void onCancel() {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        // Detached fragments have no context, so requireContext below would throw.
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        nearbyLocationsFragment.showLoading(false);
    }

    @Override
    public final void onError(RequestError requestError) {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        // An error shows a message but leaves the loading indicator untouched.
        nearbyLocationsFragment.showMessage(ErrorMessageFormatter.formatErrorForOutput(nearbyLocationsFragment.requireContext(), requestError));
    }

    @Override
    public final void onLoadingFinished() {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        nearbyLocationsFragment.showLoading(false);
    }

    @Override
    public final void onStationsLoaded(List<Location2> list) {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        GeoPoint geoPoint = nearbyLocationsFragment.location.getGeoPoint();
        AbstractLocationListAdapter abstractLocationListAdapter = nearbyLocationsFragment.adapter;
        abstractLocationListAdapter.getClass();
        // Copies the list so later changes to the caller's list do not affect the adapter.
        abstractLocationListAdapter.locations = new Vector<>(list);
        // Reference point for ordering or distance, taken from the fragment's location.
        abstractLocationListAdapter.referencePoint = geoPoint;
        abstractLocationListAdapter.refresh();
        // The hint is set after the first refresh, so a second refresh runs if needed to show it.
        abstractLocationListAdapter.emptyHint = nearbyLocationsFragment.requireContext().getString(R.string.haf_history_stations_filter_empty_result_hint);
        if (abstractLocationListAdapter.needsRefresh()) {
            abstractLocationListAdapter.refresh();
        }
    }
}
