/*
 * Handles item clicks only by sending one fixed tracking event through Webbug.trackEvent. The
 * clicked index and view are ignored, so every item sends the same event.
 */
package talnolor;

import android.view.View;

import de.talnolor.location.stationtable.StationTableOverviewOptions;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;

public final class SmartFilterListener implements CustomListView.OnItemClickListener {
    @Override // de.talnolor.ui.view.CustomListView.OnItemClickListener
    public final void onItemClick(int index, View view) {
        int i = StationTableOverviewOptions.DEFAULT_MODE;
        Webbug.trackEvent("stationboard-overview-smartfilter-pressed");
    }
}
