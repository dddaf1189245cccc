/*
 * Feeds the results of a history stations request into the nearby locations fragment. Cancel and
 * finish hide the loading indicator, an error shows a formatted message, and loaded stations fill
 * the adapter with a reference point and an empty-result hint.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.utils.ErrorMessageFormatter;

import java.util.List;
import java.util.Vector;

public final class HistoryStationsCallback implements StationsRequestCallback {
    public final NearbyLocationsFragment fragment;

    public HistoryStationsCallback(NearbyLocationsFragment nearbyLocationsFragment) {
        this.fragment = nearbyLocationsFragment;
    }

    @Override
    public final void onCancel() {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        // Each handler first returns if the fragment is not added, because requireContext throws
        // IllegalStateException on a detached fragment and the UI calls would have no effect.
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        nearbyLocationsFragment.showLoading(false);
    }

    @Override
    public final void onError(Throwable requestError) {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        // onError leaves the loading indicator as it is; it only shows the message.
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
    public final void onStationsLoaded(List<Location> list) {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        if (!nearbyLocationsFragment.isAdded()) {
            return;
        }
        GeoPoint geoPoint = nearbyLocationsFragment.getLocation().getGeoPoint();
        NearbyLocationsAdapter adapter = nearbyLocationsFragment.getAdapter();
        // The new Vector copies the list, so later changes to the caller's list do not reach the
        // adapter.
        adapter.setLocations(new Vector<>(list));
        adapter.setReferencePoint(geoPoint);
        adapter.refresh();
        // The hint is set after the first refresh, and a second refresh runs only if the adapter
        // reports that it needs one.
        adapter.setEmptyHint(nearbyLocationsFragment.requireContext().getString(R.string.haf_history_stations_filter_empty_result_hint));
        if (adapter.needsRefresh()) {
            adapter.refresh();
        }
    }
}
