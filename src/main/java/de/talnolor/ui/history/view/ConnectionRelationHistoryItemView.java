/*
 * Displays a history row for a connection request. The base class inflates the connection layout
 * and sets the sync or offline icon, and this class adds the from, to, options and time lines.
 * setHistoryItem expects the item's data to be a ConnectionRecord: it fills the location lines
 * from its start and target, shows the options description as HTML, passes null for the time line
 * and sets an accessibility description. Clicking the row selects the entry in HistoryManager, and
 * the options action does nothing.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import de.talnolor.common.R;
import de.talnolor.data.Location;

import utils.ConnectionDescriptionBuilder;
import utils.ViewExtensionsKt;

import history.HistoryItem;
import history.HistoryManager;

import request.HistoryEntry;

import connection.ConnectionRecord;

public class ConnectionRelationHistoryItemView extends RelationHistoryItemView {

    public TextView fromView;
    public TextView toView;
    public TextView optionsView;
    public TextView timeView;

    public ConnectionRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // The base method is marked CallSuper, and calling it first also finds the shared icon,
        // load marker and duration views.
        super.initViews();
        fromView = findViewById(R.id.text_history_item_from);
        toView = findViewById(R.id.text_history_item_to);
        optionsView = findViewById(R.id.text_history_item_options);
        timeView = findViewById(R.id.text_history_item_time);
    }

    @Override
    public void onItemClick() {
        HistoryEntry entry = historyItem.getData();
        HistoryManager.getInstance().select(entry);
    }

    @UiThread
    @Override
    public void setHistoryItem(@NonNull HistoryItem<HistoryEntry> item) {
        // The base call sets historyItem and updates the icon and download duration. The cast
        // below reads that field, so this call must come first.
        super.setHistoryItem(item);

        // Data of any other HistoryEntry type throws a ClassCastException here.
        ConnectionRecord conn = (ConnectionRecord) historyItem.getData();

        Location origin = conn.start;
        // A missing start or target hides the corresponding line.
        if (origin != null) {
            ViewExtensionsKt.setTextAndVisibility(fromView, origin.getName());
        } else {
            ViewExtensionsKt.setTextAndVisibility(fromView, null);
        }
        Location destination = conn.target;
        if (destination != null) {
            ViewExtensionsKt.setTextAndVisibility(toView, destination.getName());
        } else {
            ViewExtensionsKt.setTextAndVisibility(toView, null);
        }

        // The description builder returns markup, so it is converted from HTML before display.
        String optionText = new ConnectionDescriptionBuilder(getContext(), conn).build();
        ViewExtensionsKt.setTextAndVisibility(optionsView, Html.fromHtml(optionText));
        ViewExtensionsKt.setTextAndVisibility(timeView, null);

        setContentDescription(ConnectionRequestHistoryItemView.buildContentDescription(getContext(), historyItem));
    }

    @Override
    @SuppressWarnings("EmptyMethod")
    public void onOptionsClick(View view) {
        // do not offer options for connection request entries
    }

    @Override
    public int getLayoutResource() {
        return de.talnolor.android.R.layout.haf_view_connection_relation_history_item;
    }

    @Override
    public int getIconResource(boolean downloadSuccess) {
        return downloadSuccess ? de.talnolor.android.R.drawable.haf_ic_sync_conn : de.talnolor.android.R.drawable.haf_ic_offline_conn;
    }
}
