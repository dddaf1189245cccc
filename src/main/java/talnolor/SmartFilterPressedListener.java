/*
 * Item click listener that sends a tracking event for each click, ignoring the position and view.
 */
package talnolor;

import android.view.View;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;

public final class SmartFilterPressedListener implements CustomListView.OnItemClickListener {
    @Override
    public final void onItemClick(int position, View view) {
        Webbug.trackEvent("stationboard-smartfilter-pressed");
    }
}
