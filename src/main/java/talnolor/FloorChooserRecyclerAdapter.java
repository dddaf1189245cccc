/*
 * Renders each entry of the list handed to setItems as a centred CheckedTextView of fixed height.
 * The list is kept as passed, not copied, so when fillEntries clears and refills view.entries, the
 * rows change only after refresh. The selection lives in selectedItem and is compared by toKey(),
 * so an equal floor from a fresh list still shows as checked. Clicks go to floorClickHandler for a
 * floor and to moreClickHandler for the null row.
 */
package talnolor;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.model.DataView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a floor chooser: one checkable row per floor, each rowHeight pixels high, and where
 * not all floors fit, a last "more" row (a null entry). The selected floor is matched by key.
 */
public final class FloorChooserRecyclerAdapter extends RecyclerView.Adapter<FloorChooserRecyclerAdapter.ViewHolder> {
    public final int rowHeight;
    public final FloorClickHandler floorClickHandler;
    public final FloorClickHandler moreClickHandler;
    public List<DataView> items = new ArrayList<>();
    /**
     * Callers set this field directly and must call refresh() afterwards before the rows show the
     * new check.
     */
    public DataView selectedItem;

    public FloorChooserRecyclerAdapter(int rowHeight, FloorClickHandler floorClickHandler, FloorClickHandler moreClickHandler) {
        this.rowHeight = rowHeight;
        this.floorClickHandler = floorClickHandler;
        this.moreClickHandler = moreClickHandler;
    }

    public final void setItems(List<DataView> items) {
        this.items = items;
        refresh();
    }

    /** Rebinds every row, since the selected floor may have moved anywhere. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** The row of the selected floor, -1 where it isn't shown. */
    public final int selectedPosition() {
        if (selectedItem == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            DataView item = items.get(i);
            // Null entries are skipped, so the more row is never reported as the selected
            // position.
            if (item != null && item.toKey().equals(selectedItem.toKey())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView textView = new CheckedTextView(parent.getContext());
        // Every row is exactly rowHeight high, which fillEntries divides into the chooser's height
        // to count rows, e.g. 300 px over 60 px gives 5 rows.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        textView.setGravity(Gravity.CENTER);
        return new ViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        final DataView item = items.get(position);
        if (item == null) {
            holder.textView.setText("…");
            holder.textView.setChecked(false);
            // The more row passes null on, which FloorClickHandler takes as a request to list all
            // floors.
            holder.textView.setOnClickListener(v -> moreClickHandler.onClick(null));
        } else {
            holder.textView.setText(item.getName());
            holder.textView.setChecked(selectedItem != null && item.toKey().equals(selectedItem.toKey()));
            // item is final, so the lambda keeps this row's floor, and each rebind replaces the
            // previous listener.
            holder.textView.setOnClickListener(v -> floorClickHandler.onClick(item));
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView textView;

        public ViewHolder(CheckedTextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
