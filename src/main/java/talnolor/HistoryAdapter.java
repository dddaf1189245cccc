/*
 * Feeds a RecyclerView from a list of history view models and binds each to a holder picked by the
 * model's type: location and nearby-favourite items, a take-me-there bar, an empty-list message
 * with an optional button, and section headers. Rows carry stable ids from the models, and
 * HistoryDiffCallback uses the same ids to match old and new entries. TakeMeThereUpdateListener
 * forwards diff results to the adapter's notify calls and uses the layout manager captured on
 * attach to restore a scroll position after moves. Listeners and product filters are public
 * fields, read when holders are created or bound.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel;
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryViewModel;
import de.talnolor.model.ProductFilter;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.NearbyFavoriteItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HistoryClickListener clickListener;
    /**
     * Attached to the empty-list add button during binding, but only when that row has a button
     * text.
     */
    public View.OnClickListener emptyListButtonListener;
    /**
     * Raw list of rows. Each element is cast to HistoryViewModel when read, so only such models
     * belong here.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Set on attach when the RecyclerView uses a LinearLayoutManager, null otherwise. Read by
     * TakeMeThereUpdateListener to restore scrolling.
     */
    public LinearLayoutManager layoutManager = null;
    /**
     * Product filters handed to each history item view on bind. Empty until replaced from outside.
     */
    public List<ProductFilter> products = Collections.emptyList();
    /**
     * Given to each take-me-there bar only when its holder is created, so replacing it later does
     * not reach bars that already exist.
     */
    public TakeMeThereView.TakeMeThereListener takeMeThereListener;
    public TakeMeThereItemView.EditItemClickListener takeMeThereData;

    public final class EmptyListViewHolder extends RecyclerView.ViewHolder {
        public final Button addButton;
        public final TextView titleView;

        public EmptyListViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.text_history_empty_list);
            this.addButton = (Button) view.findViewById(R.id.button_history_empty_list_add);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.text);
        }
    }

    /**
     * Compares the adapter's current list with a replacement. Entries match when their getItemId
     * values are equal, and matched entries are then compared by the old model's
     * areContentsTheSame.
     */
    public static final class HistoryDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
        public final ArrayList oldList;
        public final List<HistoryViewModel> newList;

        public HistoryDiffCallback(ArrayList oldList, List newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        // contents of both entries are equal
        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            return ((HistoryViewModel) this.oldList.get(oldPosition)).areContentsTheSame(this.newList.get(newPosition));
        }

        // both entries stand for the same item
        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            HistoryViewModel oldItem = (HistoryViewModel) this.oldList.get(oldPosition);
            HistoryViewModel newItem = this.newList.get(newPosition);
            return oldItem.getItemId() == newItem.getItemId();
        }

        // size of the new list
        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        // size of the old list
        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }
    }

    /**
     * Relays a diff's inserts, removals and changes to the adapter's notify methods. On each move
     * it also scrolls to the position and offset captured at construction. A scrollPosition of -1
     * turns the scroll restore off.
     */
    public final class TakeMeThereUpdateListener implements ListUpdateCallback {
        public final int scrollOffset;
        public final int scrollPosition;

        public TakeMeThereUpdateListener(int scrollPosition, int scrollOffset) {
            this.scrollPosition = scrollPosition;
            this.scrollOffset = scrollOffset;
        }

        @Override
        public final void onInserted(int position, int count) {
            HistoryAdapter.this.notifyItemRangeInserted(position, count);
        }

        @Override
        public final void onRemoved(int position, int count) {
            HistoryAdapter.this.notifyItemRangeRemoved(position, count);
        }

        @Override
        public final void onChanged(int position, int count, Object payload) {
            HistoryAdapter.this.notifyItemRangeChanged(position, count, payload);
        }

        @Override
        public final void onMoved(int fromPosition, int toPosition) {
            HistoryAdapter.this.notifyItemMoved(fromPosition, toPosition);
            LinearLayoutManager linearLayoutManager = HistoryAdapter.this.layoutManager;
            if (linearLayoutManager != null) {
                int position = this.scrollPosition;
                if (position != -1) {
                    // keep the saved scroll position after the move; this also drops a pending
                    // saved state, so it cannot override the position
                    linearLayoutManager.scrollToPositionWithOffset(position, this.scrollOffset);
                }
            }
        }
    }

    public HistoryAdapter() {
        // Stable ids let the RecyclerView tie views and animations to getItemId across data
        // changes, so each row's id must be unique.
        setHasStableIds(true);
    }

    /**
     * Inflates with attachToRoot false: the parent supplies layout params, and the RecyclerView
     * attaches the view itself.
     */
    public static View inflate(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((HistoryViewModel) this.items.get(position)).getItemId();
    }

    @Override
    public final int getItemViewType(int position) {
        // The model's type picks the holder in onCreateViewHolder: 0 is a location item, 3
        // take-me-there, 4 empty list, 5 header and 6 nearby favourite. Any other value throws.
        return ((HistoryViewModel) this.items.get(position)).getType();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Re-read on every attach, so moving the adapter to a list with another layout manager
        // resets the field.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) manager;
            return;
        }
        this.layoutManager = null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only when model and holder kinds agree; a mismatched pair leaves the holder
        // untouched. Take-me-there rows get nothing here because their bar is set up at creation.
        HistoryViewModel historyViewModel = (HistoryViewModel) this.items.get(position);
        if ((historyViewModel instanceof HistoryItemHistoryViewModel) && (holder instanceof HistoryItemViewHolder)) {
            HistoryItem historyItem = ((HistoryItemHistoryViewModel) historyViewModel).getHistoryItem();
            ((HistoryItemViewHolder) holder).historyItemView.setHistoryItem(historyItem, this.products);
        } else if ((historyViewModel instanceof HeaderHistoryViewModel) && (holder instanceof HeaderViewHolder)) {
            HeaderHistoryViewModel headerViewModel = (HeaderHistoryViewModel) historyViewModel;
            int titleRes = headerViewModel.getTitleRes();
            TextView titleView = ((HeaderViewHolder) holder).titleView;
            // A title resource of 0 clears the header text instead of passing an invalid id to
            // setText.
            if (titleRes != 0) {
                titleView.setText(headerViewModel.getTitleRes());
            } else {
                titleView.setText(null);
            }
        } else if ((historyViewModel instanceof EmptyListTextHistoryViewModel) && (holder instanceof EmptyListViewHolder)) {
            EmptyListViewHolder emptyListViewHolder = (EmptyListViewHolder) holder;
            EmptyListTextHistoryViewModel emptyListViewModel = (EmptyListTextHistoryViewModel) historyViewModel;
            int textRes = emptyListViewModel.getTextRes();
            emptyListViewHolder.titleView.setText(textRes);
            int buttonRes = emptyListViewModel.getButtonRes();
            Button addButton = emptyListViewHolder.addButton;
            // A button resource of 0 means no button: it is hidden with GONE (8) and the method
            // returns. Otherwise it is made VISIBLE (0) with its text and listener. Setting
            // visibility in both branches matters because holders are reused for other rows.
            if (buttonRes == 0) {
                addButton.setVisibility(8);
                return;
            }
            addButton.setVisibility(0);
            addButton.setText(emptyListViewModel.getButtonRes());
            addButton.setOnClickListener(this.emptyListButtonListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Location rows and nearby-favourite rows share HistoryItemViewHolder, typed by their
            // item view class.
            return new HistoryItemViewHolder<>((LocationHistoryItemView) inflate(viewGroup, R.layout.haf_view_history_item_location));
        } else if (viewType == 3) {
            View view = inflate(viewGroup, R.layout.haf_take_me_there_with_divider);
            TakeMeThereViewHolder takeMeThereViewHolder = new TakeMeThereViewHolder(view);
            ((TakeMeThereView) view.findViewById(R.id.takemethere_bar)).setListener(this.takeMeThereListener, this.takeMeThereData, "tripplanner");
            return takeMeThereViewHolder;
        } else if (viewType == 4) {
            return new EmptyListViewHolder(inflate(viewGroup, R.layout.haf_view_history_item_empty_list));
        } else {
            if (viewType == 5) {
                return new HeaderViewHolder(inflate(viewGroup, R.layout.haf_history_section_header));
            }
            if (viewType == 6) {
                return new HistoryItemViewHolder<>((NearbyFavoriteItemView) inflate(viewGroup, R.layout.haf_view_history_item_nearby_favorite));
            }
            throw new IllegalStateException("Unknown view type");
        }
    }

    public final class HistoryItemViewHolder<T> extends RecyclerView.ViewHolder {
        public final HistoryItemView<T> historyItemView;

        /**
         * Registers a HistoryItemClickListener, built from the adapter and this holder, on the
         * item view once per holder.
         */
        public HistoryItemViewHolder(HistoryItemView<T> view) {
            super(view);
            this.historyItemView = view;
            view.setOnClickListener(new HistoryItemClickListener(HistoryAdapter.this, this));
        }
    }

    public final class TakeMeThereViewHolder extends RecyclerView.ViewHolder {
        public TakeMeThereViewHolder(View view) {
            super(view);
        }
    }
}
