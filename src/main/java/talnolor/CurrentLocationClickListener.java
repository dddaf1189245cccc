/*
 * Handles a tap on the current-position button. With all permissions granted, it resolves the
 * device's current position through the fragment's presenter and posts that a position was
 * requested; otherwise it shows a location-permission snackbar.
 */
package talnolor;

import android.view.View;

import de.talnolor.model.Location;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.PermissionSnackbarUtils;

public final class CurrentLocationClickListener implements View.OnClickListener {
    public final StationTableRequestFragment fragment;

    public CurrentLocationClickListener(StationTableRequestFragment stationTableRequestFragment) {
        this.fragment = stationTableRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        StationTableRequestFragment stationTableRequestFragment = this.fragment;
        if (stationTableRequestFragment.permissionChecker.areAllPermissionsGranted()) {
            Location locationCreateCurrentPosition = LocationUtils.createCurrentPosition(view.getContext());
            RequestPresenter presenter = stationTableRequestFragment.presenter;
            // The listener is set before resolve is called, so it is in place before the request
            // starts.
            presenter.setRequestListener(new StationTableRequestFragment.WeakPresenterListener(presenter, stationTableRequestFragment.getCurrentPositionButton()));
            stationTableRequestFragment.presenter.resolve(locationCreateCurrentPosition, 600);
            stationTableRequestFragment.viewState.getPositionRequested().postValue(Boolean.TRUE);
            // The button stays enabled only when the config flag is false; a missing flag defaults
            // to true, which disables the button.
            stationTableRequestFragment.getCurrentPositionButton().setEnabled(!TalnolorAppConfig.instance.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true));
            return;
        }
        PermissionSnackbarUtils.showLocationPermissionSnackbar(stationTableRequestFragment.getRequestContainer(), stationTableRequestFragment.requireContext());
    }
}
