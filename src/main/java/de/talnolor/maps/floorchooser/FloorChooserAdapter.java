/*
 * Binds a list of DataView entries to checkable text rows in a RecyclerView. Callers fill items
 * and set selected through the public fields. Each bound row shows the entry's name, is checked
 * when its key matches the selected entry, and gets a click listener built from the shared
 * selection listener and that row's entry.
 */
package de.talnolor.maps.floorchooser;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.model.DataView;

import talnolor.FloorEntryClickListener;

import java.util.ArrayList;

public final class FloorChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data in display order; getItemCount and onBindViewHolder read this list directly.
     */
    public ArrayList<DataView> items = new ArrayList<>();
    public final FloorSelectionListener listener;

    /**
     * May be null, in which case no row is checked.
     */
    public DataView selected;

    public FloorChooserAdapter(FloorSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataView item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Rows are compared by toKey rather than by reference, so a different DataView instance
        // with the same key still marks its row as checked.
        boolean isSelected = selected != null && item.toKey().equals(selected.toKey());
        viewHolder.textView.setText(item.getName());
        viewHolder.textView.setChecked(isSelected);
        // A new listener is built on every bind because recycled rows get new items.
        viewHolder.textView.setOnClickListener(new FloorEntryClickListener(listener, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's item view is the CheckedTextView found inside the inflated entry layout.
        return new ViewHolder((CheckedTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_floor_chooser_bottom_sheet_entry, parent, false).findViewById(R.id.text_map_floor_chooser_entry));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView textView;

        public ViewHolder(CheckedTextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public interface FloorSelectionListener {
    }
}
