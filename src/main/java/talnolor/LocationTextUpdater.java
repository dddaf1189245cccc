/*
 * An Observer that writes each new value into a LocationView's subtitle, and passes null instead
 * when the view model reports the subtitle as hidden.
 */
package talnolor;

import androidx.lifecycle.Observer;

import android.widget.TextView;

import de.talnolor.ui.view.LocationView;
import de.talnolor.utils.ViewUtils;

public final class LocationTextUpdater implements Observer {
    public final LocationView locationView;

    public LocationTextUpdater(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationView locationView = this.locationView;
        // The value is cast to CharSequence only when the subtitle is visible.
        ViewUtils.setTextAndVisibility(locationView.subtitleView, locationView.viewModel.isSubtitleVisible() ? ((CharSequence) obj) : null);
        TextView subtitleView = locationView.subtitleView;
        // The one-line limit is reapplied after every update.
        subtitleView.setMaxLines(1);
    }
}
