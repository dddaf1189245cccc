/*
 * Handles a tap on a location-search action row. Through the holder it reaches the fragment's
 * current-position requester, and without one the click does nothing. Otherwise it notifies the
 * view model, hides the keyboard, and branches on the action type. The branches report the current
 * position as the result, request a location with one of two codes, or open the camera input
 * screen for a result.
 */
package talnolor;

import android.os.Bundle;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.model.Location;
import de.talnolor.model.LocationType;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

public final class LocationSearchClickListener implements View.OnClickListener {
    public final LocationSearchActionAdapter.ViewHolder holder;
    public final ActionItemViewModel item;

    public LocationSearchClickListener(LocationSearchActionAdapter.ViewHolder viewHolder, ActionItemViewModel actionItemViewModel) {
        this.holder = viewHolder;
        this.item = actionItemViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        LocationSearchFragment.CurrentPositionRequester currentPositionRequester = this.holder.outer.currentPositionRequester;
        if (currentPositionRequester != null) {
            LocationSearchFragment locationSearchFragment = currentPositionRequester.outer;
            locationSearchFragment.viewModel.onActionSelected();
            AppUtils.hideKeyboard(locationSearchFragment.requireContext(), locationSearchFragment.inputView);
            // Dispatch is by ordinal, so reordering the action type enum changes which branch
            // runs. Ordinal 3, and any ordinal above 4, stops after the view-model and keyboard
            // steps.
            int iOrdinal = this.item.action.type.ordinal();
            if (iOrdinal == 0) {
                Webbug.trackEvent("locationsearch-currentposition-selected");
                // The result location carries the localized current-position label and the
                // CURRENT_POS type.
                LocationSearchFragment.handleResult(locationSearchFragment, new Location(locationSearchFragment.requireContext().getString(R.string.haf_current_position), LocationType.CURRENT_POS));
                return;
            }
            if (iOrdinal == 1) {
                Webbug.trackEvent("locationsearch-stationsnearby-pressed");
                currentPositionRequester.requestLocation(2);
                return;
            }
            if (iOrdinal == 2) {
                currentPositionRequester.requestLocation(4);
                return;
            }
            if (iOrdinal != 4) {
                return;
            }
            CameraInputFragment cameraInputFragment = new CameraInputFragment();
            Bundle bundle = new Bundle();
            // The bundle passes the camera screen the result target string under its fixed key
            // before navigation.
            bundle.putString("LocationCameraInputScreen.LocationResultTarget", "LocationSearchScreen.locationCameraInput");
            cameraInputFragment.setArguments(bundle);
            ViaRequestNavigator.from(locationSearchFragment).navigateForResult(cameraInputFragment, 7);
        }
    }
}
