/*
 * The adapter copies the shared holder's list when it is built and registers itself as an
 * observer, so each later change on the holder replaces its copy and redraws every row. Each
 * position gets one of two view types. Divider entries inflate the divider layout and only get a
 * line colour. Every other entry inflates the item layout and is bound by the entry interfaces it
 * implements: a title, an icon and a click listener. The holder keeps observers only weakly, so
 * updates reach this adapter only while something else still holds it.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.DividerLineEntry;
import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;

/**
 * Lists the side drawer's entries: divider lines, and rows with icon and title for the others. The
 * row of the active tag is shown selected; a click on a clickable row goes to the listener. The
 * adapter follows the entries of the {@link DrawerEntryHolder}.
 */
public class TalnolorDrawerAdapter extends RecyclerView.Adapter<TalnolorDrawerAdapter.EntryViewHolder> implements DrawerEntryHolder.EntryListObserver {
    /**
     * View type ids; getItemViewType and onCreateViewHolder must agree on them.
     */
    private static final int TYPE_DIVIDER = 0;
    private static final int TYPE_ENTRY = 1;

    private final OnEntryClickListener listener;
    /**
     * The adapter's own copy, always replaced whole, so later changes to a caller's list or the
     * holder's list don't change the rows without a notify.
     */
    private List<NavigationMenuEntry> entries;
    private String activeItemTag;

    public TalnolorDrawerAdapter(OnEntryClickListener listener) {
        this.listener = listener;
        this.entries = new ArrayList<>(DrawerEntryHolder.getInstance().getEntries());
        // Registered after the copy is taken, so the first list the adapter shows is the one the
        // holder had at construction.
        DrawerEntryHolder.getInstance().addEntryListObserver(this);
    }

    /**
     * The list that the adapter shows; changes to it show after {@link #setEntries(List)}.
     */
    public List<NavigationMenuEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<NavigationMenuEntry> entries) {
        this.entries = new ArrayList<>(entries);
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setActiveItemTag(String tag) {
        activeItemTag = tag;
        // Also a full redraw, because the positions of the old and new active rows are not
        // tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onEntryListChanged(List<NavigationMenuEntry> entries) {
        setEntries(entries);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Textual, iconized and plain entries all share the item view type; only dividers differ.
        return entries.get(position) instanceof DividerLineEntry ? TYPE_DIVIDER : TYPE_ENTRY;
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DIVIDER ? R.layout.haf_drawer_divider : R.layout.haf_drawer_item;
        return new EntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
        NavigationMenuEntry entry = entries.get(position);
        Context context = holder.itemView.getContext();
        if (entry instanceof DividerLineEntry) {
            // Only the default state of the line colour is used, and the early return skips
            // background, selection and click handling for dividers.
            holder.itemView.setBackgroundColor(((DividerLineEntry) entry).getLineColor().getDefaultColor());
            return;
        }
        // Holders are recycled, so each branch below sets or clears its view; without the else
        // branches a row would keep the previous entry's title, icon or click listener.
        holder.itemView.setBackground(entry.getBackground(context));
        holder.itemView.setSelected(entry.getTag().equals(activeItemTag));
        if (entry instanceof TextualMenuEntry) {
            TextualMenuEntry textual = (TextualMenuEntry) entry;
            holder.title.setText(textual.getTitle(context));
            holder.title.setTextColor(textual.getTitleTextColor(context));
        } else {
            holder.title.setText(null);
        }
        if (entry instanceof IconizedMenuEntry) {
            holder.icon.setImageDrawable(((IconizedMenuEntry) entry).getIcon(context));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // An entry that is a ClickableMenuEntry but returns false from isClickable is bound like a
        // plain row, with no listener.
        if (entry instanceof ClickableMenuEntry && ((ClickableMenuEntry) entry).isClickable()) {
            ClickableMenuEntry clickable = (ClickableMenuEntry) entry;
            // The lambda captures the entry bound here and passes the clicked view's context to
            // the listener.
            holder.itemView.setOnClickListener(view -> listener.onEntryClicked(view.getContext(), clickable));
            holder.itemView.setClickable(true);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Is told of a click on a clickable entry.
     */
    public interface OnEntryClickListener {
        void onEntryClicked(Context context, ClickableMenuEntry entry);
    }

    /**
     * Divider rows never read these fields, so the divider layout doesn't need to contain these
     * views.
     */
    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public EntryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.drawer_item_icon);
            title = itemView.findViewById(R.id.drawer_item_title);
        }
    }
}
