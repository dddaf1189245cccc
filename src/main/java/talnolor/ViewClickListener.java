package talnolor;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final StationTableRequestFragment presenter;

    public ViewClickListener(StationTableRequestFragment stationTableRequestFragment) {
        this.presenter = stationTableRequestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The reset button of the option description puts the request options back to their
        // defaults; station, destinations and direction stay.
        this.presenter.getLocationProvider().clearSelection();
    }
}
