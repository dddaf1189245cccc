/*
 * On any click, passes the stored config to the fragment's requestHandler. The view is ignored,
 * and requestHandler is read at click time, not at construction.
 */
package talnolor;

import android.view.View;

public final class ClickDelegateListener implements View.OnClickListener {
    public final StationTableRequestFragment fragment;
    public final JourneyRequestConfig config;

    public ClickDelegateListener(StationTableRequestFragment stationTableRequestFragment, JourneyRequestConfig journeyRequestConfig) {
        this.fragment = stationTableRequestFragment;
        this.config = journeyRequestConfig;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.requestHandler.handle(this.config);
    }
}
