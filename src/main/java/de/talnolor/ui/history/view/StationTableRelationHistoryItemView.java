/*
 * Displays a history row for a station-table request, built on the relation base class, which
 * inflates the layout and sets the sync or offline station icon. setHistoryItem treats the entry
 * as a RequestHistoryEntry. It labels the row as departure or arrival, shows the start location
 * name as the direction line and renders the configured table options as HTML. Each row-specific
 * view is null-checked, so the layout may leave any of them out. A click selects the entry in
 * HistoryManager, and the options action is empty.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Location;

import utils.ViewExtensionsKt;

import history.HistoryItem;
import history.HistoryManager;

import stationoptions.StationTableManager;
import stationoptions.StationTableOptionsFormatter;

import request.HistoryEntry;

import stationtable.RequestHistoryEntry;

public class StationTableRelationHistoryItemView extends RelationHistoryItemView {

    public TextView titleView;
    public TextView directionView;
    public TextView optionsView;

    public StationTableRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView = findViewById(R.id.text_history_item_title);
        directionView = findViewById(R.id.text_history_item_direction);
        optionsView = findViewById(R.id.text_history_item_options);
    }

    @Override
    public void onItemClick() {
        HistoryEntry entry = historyItem.getData();
        HistoryManager.getInstance().select(entry);
    }

    @Override
    public void setHistoryItem(@NonNull HistoryItem<HistoryEntry> item) {
        super.setHistoryItem(item);

        // The data is read from the passed item and cast, so other HistoryEntry types fail here
        // with a ClassCastException.
        RequestHistoryEntry entry = (RequestHistoryEntry) item.getData();
        if (titleView != null) {
            // A departure value of true picks the departure label, and false picks the arrival
            // label.
            titleView.setText(
                    entry.departure ? R.string.haf_history_departure_label : R.string.haf_history_arrival_label);
        }

        Location location = entry.start;

        // A missing start location hides the direction line.
        if (directionView != null) {
            ViewExtensionsKt.setTextAndVisibility(directionView, location != null ? location.getName() : null);
        }

        if (optionsView != null) {
            Context context = getContext();
            // The favorite flag comes from MainConfig, not from the history item. It is passed to
            // the formatter together with the options read from the raw station-table options
            // resource.
            boolean isFavorite = MainConfig.instance.isFavorite(entry);
            String formattedOptions = StationTableOptionsFormatter
                    .create(context,
                            StationTableManager.readOptions(context, de.talnolor.android.stationtable.R.raw.haf_gui_station_table_options),
                            entry, isFavorite).format();
            ViewExtensionsKt.setTextAndVisibility(optionsView, Html.fromHtml(formattedOptions));
        }
    }

    @Override
    @SuppressWarnings("EmptyMethod")
    public void onOptionsClick(View view) {
        //nothing to do here
    }

    @Override
    public int getLayoutResource() {
        return de.talnolor.android.R.layout.haf_view_stationtable_relation_history_item;
    }

    @Override
    public int getIconResource(boolean downloadSuccess) {
        return downloadSuccess ? de.talnolor.android.R.drawable.haf_ic_sync_station : de.talnolor.android.R.drawable.haf_ic_offline_station;
    }
}
