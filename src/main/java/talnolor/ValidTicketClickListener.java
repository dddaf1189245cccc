/*
 * On click, tracks an event whose name comes from a fragment string resource, then opens the list
 * of valid tickets through TickeosLibrary.showTicketList from the fragment's activity.
 */
package talnolor;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.rendavia.mticket.TickeosLibrary;
import de.tickeos.mobile.android.R;

public final class ValidTicketClickListener implements View.OnClickListener {
    public final ItemsFragment fragment;

    public ValidTicketClickListener(ItemsFragment itemsFragment) {
        this.fragment = itemsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment baseFragment = this.fragment;
        TrackingManager.getInstance().trackEvent(baseFragment.getString(R.string.eos_ms_tickeos_tracking_dashboard_button_valid));
        TickeosLibrary.showTicketList(baseFragment.getActivity(), TicketListType.VALID);
    }
}
