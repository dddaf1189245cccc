/*
 * Receives a list for a LocationListFlyoutProvider and shows the provider's error text only when
 * that list is null or empty. It then hands the list to the provider's adapter. The error view is
 * looked up inside the provider's cached view, so the visibility step is skipped while that view
 * is null, but the adapter always receives the list.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.maps.flyout.LocationListFlyoutProvider;

import java.util.List;

public final class FlyoutListObserver implements UnaryFunction {
    public final LocationListFlyoutProvider flyout;

    public FlyoutListObserver(LocationListFlyoutProvider locationListFlyoutProvider) {
        this.flyout = locationListFlyoutProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        LocationListFlyoutProvider locationListFlyoutProvider = this.flyout;
        View view = locationListFlyoutProvider.cachedView;
        TextView textView = view != null ? (TextView) view.findViewById(de.talnolor.android.R.id.text_error_message) : null;
        if (textView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so an empty list shows the message and a
            // non-empty one hides it.
            textView.setVisibility((list == null || list.isEmpty()) ? 0 : 8);
        }
        locationListFlyoutProvider.adapter.submitList(list);
        return ghi.a;
    }
}
