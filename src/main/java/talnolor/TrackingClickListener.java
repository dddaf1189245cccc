/*
 * Records a dashboard product click with the base product, the host activity and a localized
 * list-item label. Nothing is recorded while the fragment has no activity.
 */
package talnolor;

import android.view.View;

import de.rendavia.mticket.TickeosActivity;
import de.tickeos.mobile.android.R;

public final class TrackingClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final ProductHolder productSource;

    public TrackingClickListener(DashboardFragment dashboardFragment, ProductHolder product) {
        this.fragment = dashboardFragment;
        this.productSource = product;
    }

    @Override
    public final void onClick(View view) {
        int flags = DashboardFragment.stableFlags;
        androidx.fragment.app.f fragment = this.fragment;
        // The cast expects the host to be a TickeosActivity; any other host throws
        // ClassCastException.
        TickeosActivity tickeosActivity = (TickeosActivity) fragment.getActivity();
        if (tickeosActivity != null) {
            String string = fragment.getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_product);
            ProductTracking.trackClick(this.productSource.getBaseProduct(), null, null, tickeosActivity, string);
        }
    }
}
