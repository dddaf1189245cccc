/*
 * List adapter over NetworkMap entries. Its count is the list size, and each position inflates a
 * fresh row and sets the title text to that map's name.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.model.NetworkMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one title row per network map with no empty view.
 */
public final class LocationMapAdapter extends MessagesAdapter {
    public final Context context;
    public List<NetworkMap> items;

    /**
     * Keeps the given list by reference, so later changes to it show up in the count and rows.
     */
    public LocationMapAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final View createEmptyView(ViewGroup parent) {
        // Null means this adapter shows no empty view.
        return null;
    }

    @Override
    public final View createItemView(ViewGroup parent, int position) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the row. Every call inflates a new view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.haf_view_location_map, parent, false);
        ((TextView) view.findViewById(R.id.text_network_title)).setText(this.items.get(position).getName());
        return view;
    }
}
