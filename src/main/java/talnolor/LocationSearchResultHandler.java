/*
 * Reacts to location-search fragment results for the station table screen. A cancelled search only
 * posts a flag: finished for the nearby-location tag, started for the station-board-location tag.
 * Otherwise the chosen location and a result id go to the presenter, and the request is marked
 * started unless the tag is the station-board-location one.
 */
package talnolor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import de.talnolor.utils.ParcelUtilsKt;

public final class LocationSearchResultHandler implements FragmentResultListener {
    public final StationTableRequestFragment viewModel;

    public LocationSearchResultHandler(StationTableRequestFragment mapHostFragment) {
        this.viewModel = mapHostFragment;
    }

    @Override
    public final void onFragmentResult(String tag, Bundle bundle) {
        StationTableRequestFragment fragment = this.viewModel;
        if (bundle.getBoolean("LocationSearch.Canceled")) {
            if (tag.equals("StationTableLocationProxyNearbyLocation")) {
                fragment.viewState.getRequestFinished().postValue(true);
            } else if (tag.equals("stationBoardLocation")) {
                fragment.viewState.getRequestStarted().postValue(true);
            }
            return;
        }
        boolean equals2 = "stationBoardDirection".equals(tag);
        // When the bundle lacks an id, it defaults to 700 for the direction tag and to 600 for
        // every other tag.
        int resultId = bundle.getInt("LocationSearch.ResultId", equals2 ? 700 : 600);
        RequestPresenter locationPresenter = fragment.presenter;
        if (locationPresenter != null) {
            locationPresenter.onLocationSelected(ParcelUtilsKt.getLocation(bundle, "LocationSearch.ResultLocation"), resultId);
        }
        if ("stationBoardLocation".equals(tag)) {
            return;
        }
        fragment.viewState.getRequestStarted().postValue(true);
    }
}
