package talnolor;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final StationTableRequestFragment presenter;

    public ViewClickListener(StationTableRequestFragment stationTableRequestFragment) {
        this.presenter = stationTableRequestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Asks the presenter's location provider for a fresh location on every click; no
        // debouncing happens here.
        this.presenter.locationProvider.requestLocation();
    }
}
