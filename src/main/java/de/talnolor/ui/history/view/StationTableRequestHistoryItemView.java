/*
 * Displays a history row for a station-table request entry, which inflates its own layout and
 * supports favorites. Clicking the row selects the entry in RequestHistoryManager. The options
 * action toggles the favorite state, either for the start location alone or for the whole entry,
 * depending on a configuration flag. setHistoryItem turns on the favorite control and fills the
 * departure or arrival title, the start location name and the formatted table options.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;

import utils.ViewExtensionsKt;

import history.RequestHistoryManager;
import history.HistoryItem;

import stationoptions.StationTableManager;
import stationoptions.StationTableOptionsFormatter;

import request.HistoryEntry;

import stationtable.RequestHistoryEntry;

@SuppressWarnings("WeakerAccess")
@UiThread
public class StationTableRequestHistoryItemView extends HistoryItemView<RequestHistoryEntry> {

    public TextView titleView;
    public TextView directionView;
    public TextView optionsView;

    public StationTableRequestHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.haf_view_stationtable_request_history_item);
    }

    @CallSuper
    @Override
    public void initViews() {
        super.initViews();
        titleView = findViewById(de.talnolor.common.R.id.text_history_item_title);
        directionView = findViewById(de.talnolor.common.R.id.text_history_item_direction);
        optionsView = findViewById(de.talnolor.common.R.id.text_history_item_options);
    }

    @Override
    public void onItemClick() {
        HistoryEntry entry = historyItem.getData();
        RequestHistoryManager.getInstance().select(entry);
    }

    @Override
    public void onOptionsClick(View view) {
        RequestHistoryEntry entry = historyItem.getData();
        // The new state is the opposite of the item's current favorite flag, so each click toggles
        // it.
        boolean add = !historyItem.isFavorite();
        // When the STBOARD_SHOW_STBOARD_FAVORITES flag is off, which is the default when it is
        // unset, only the start location is marked. When it is on, the whole request entry becomes
        // the favorite.
        if (!MainConfig.instance.getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
            RequestHistoryManager.setLocationFavorite(entry.start, add);
        } else {
            RequestHistoryManager.getInstance().setFavorite(entry, add);
        }
    }

    @Override
    public void setHistoryItem(@NonNull HistoryItem<RequestHistoryEntry> item) {
        super.setHistoryItem(item);

        // The favorite control is turned on for every entry of this type. favoriteView is
        // inherited, since it is not declared here.
        favoriteView.setShowFavorite(true);

        RequestHistoryEntry entry = item.getData();
        if (titleView != null) {
            titleView.setText(entry.departure ? de.talnolor.common.R.string.haf_history_departure_label
                    : de.talnolor.common.R.string.haf_history_arrival_label);
        }

        Location location = entry.start;

        if (directionView != null) {
            ViewExtensionsKt.setTextAndVisibility(directionView, location != null ? location.getName() : null);
        }

        if (optionsView != null) {
            Context context = getContext();
            // The options line uses the favorite flag from MainConfig. This is read separately
            // from the item's own isFavorite, which onOptionsClick uses.
            boolean isFavorite = MainConfig.instance.isFavorite(entry);
            String formattedOptions = StationTableOptionsFormatter
                    .create(context,
                            StationTableManager.readOptions(context, de.talnolor.android.stationtable.R.raw.haf_gui_station_table_options),
                            entry, isFavorite).format();
            ViewExtensionsKt.setTextAndVisibility(optionsView, Html.fromHtml(formattedOptions));
        }

    }
}
