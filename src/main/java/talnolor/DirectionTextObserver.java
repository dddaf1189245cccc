/*
 * Keeps a direction label and its container in step with a journey request config. The first
 * direction's name is shown and used in the accessibility description, and the container is hidden
 * when the list of directions is empty.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.model.Location;

import java.util.List;

public final class DirectionTextObserver implements ValueObserver<MapItem> {
    public final TextView directionView;
    public final DirectionOptionHandler fragmentHost;
    public final View container;

    public DirectionTextObserver(TextView textView, DirectionOptionHandler directionOptionHandler, View container) {
        this.directionView = textView;
        this.fragmentHost = directionOptionHandler;
        this.container = container;
    }

    @Override
    public final void onChanged(MapItem obj) {
        // A null config leaves both views as they are; the cast expects every item to be a
        // JourneyRequestConfig.
        JourneyRequestConfig config = (JourneyRequestConfig) obj;
        if (config != null) {
            TextView textView = this.directionView;
            List<Location> list = config.getDirections();
            // Either view may be null, and each one is updated only when present.
            if (textView != null) {
                if (!list.isEmpty()) {
                    textView.setText(list.get(0).getName());
                    textView.setContentDescription(this.fragmentHost.getContext().getString(R.string.haf_descr_direction_text, list.get(0).getName()));
                } else {
                    textView.setText(null);
                    textView.setContentDescription(null);
                }
            }
            View view = this.container;
            if (view != null) {
                if (!list.isEmpty()) {
                    // 0 is View.VISIBLE, and the 8 below is View.GONE.
                    view.setVisibility(0);
                    return;
                }
                view.setVisibility(8);
                if (textView != null) {
                    textView.setContentDescription(null);
                }
            }
        }
    }
}
