/*
 * Shows a popup menu of stop actions anchored at the tapped view. The full menu is inflated, then
 * items are removed according to two config objects and the stop's times. The click listener
 * receives the fragment and the stop.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import android.view.Menu;

import androidx.appcompat.widget.PopupMenu;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;

public final class TrainActionsMenuListener implements JourneyDetailsAdapter.StopClickListener {
    public final MyTrainFragment fragment;

    public TrainActionsMenuListener(MyTrainFragment myTrainFragment) {
        this.fragment = myTrainFragment;
    }

    @Override
    public final void onStopClick(View view, de.talnolor.model.Stop mixedStop) {
        MyTrainFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.haf_mytrain_actions, menu);
        // Exactly one branch runs, so the menu never keeps both the departure and arrival items
        // and the info item.
        if (TalnolorAppConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)) {
            menu.removeItem(R.id.menu_show_departure);
            menu.removeItem(R.id.menu_show_arrival);
        } else {
            menu.removeItem(R.id.menu_show_info);
        }
        // Taking the location as start leads to a connection search, so it goes where trip
        // searches are prevented.
        if (TalnolorAppConfig.instance.isTripSearchCallPrevented()) {
            menu.removeItem(R.id.menu_take_location_as_start);
        }
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            // With both times set, arrival and departure are dropped and feeder and fetcher stay;
            // with only a departure time, arrival and fetcher are dropped.
            if (mixedStop.getDepartureTime() == null) {
                menu.removeItem(R.id.menu_show_feeder);
            } else {
                menu.removeItem(R.id.menu_show_arrival);
            }
            if (mixedStop.getArrivalTime() == null) {
                menu.removeItem(R.id.menu_show_fetcher);
            } else {
                menu.removeItem(R.id.menu_show_departure);
            }
        } else {
            // When the flag is off, feeder and fetcher are dropped whatever the stop's times.
            menu.removeItem(R.id.menu_show_feeder);
            menu.removeItem(R.id.menu_show_fetcher);
        }
        popupMenu.setOnMenuItemClickListener(new TrainMenuClickListener(fragment, mixedStop));
        // A second tap while the popup is showing does nothing; without an anchor view show()
        // throws an IllegalStateException.
        popupMenu.show();
    }
}
