package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list built as a tree of {@link Item}s: the list shows the children of the root item
 * and, under each expanded item, its own children. Expanding or collapsing an item updates the
 * list by the differences that {@link #areItemsTheSame} and {@link #areContentsTheSame} find.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Item rootItem = new Item();

    /** The items shown, in order; built again when it is next read after a change. */
    private List<Item> visibleItems;

    /**
     * A node of the list's tree, of a view type. Its children show under it while it is expanded.
     */
    public static class Item {
        private final int type;
        private Item parent;
        private final List<Item> children = new ArrayList<>();
        private boolean expanded;

        public Item() {
            this(0);
        }

        public Item(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public Item getParent() {
            return parent;
        }

        public List<Item> getChildren() {
            return children;
        }

        /** Replaces the children of this item; they get this item as their parent. */
        public void setChildren(List<? extends Item> items) {
            children.clear();
            for (Item item : items) {
                item.parent = this;
                children.add(item);
            }
        }

        public boolean getExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    /** An item that carries a value for its view. */
    public static class ValueItem<T> extends Item {
        private final T data;

        public ValueItem(int type, T data) {
            super(type);
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * The view holder of one item: {@link #bind} shows the item in the view; the base shows
     * nothing.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        private RecyclerAdapterBase adapter;
        private Item item;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(Item item) {
        }

        /** The adapter that last bound this holder, or null. */
        public RecyclerAdapterBase getAdapter() {
            return adapter;
        }

        /** The item this holder shows, or null before it is bound. */
        public Item getItem() {
            return item;
        }
    }

    /** Shows the children of [item] (and theirs, while expanded) as the list. */
    public void setRootItem(Item item) {
        rootItem = item;
        visibleItems = null;
        notifyDataSetChanged();
    }

    public Item getRootItem() {
        return rootItem;
    }

    public abstract boolean areItemsTheSame(Item oldItem, Item newItem);

    public abstract boolean areContentsTheSame(Item oldItem, Item newItem);

    /** Expands or collapses [item] and updates the list by what changed. */
    public void setExpanded(Item item, boolean expanded) {
        final List<Item> oldItems = getVisibleItems();
        item.setExpanded(expanded);
        visibleItems = null;
        final List<Item> newItems = getVisibleItems();
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return RecyclerAdapterBase.this.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return RecyclerAdapterBase.this.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public Item getItem(int position) {
        return getVisibleItems().get(position);
    }

    private List<Item> getVisibleItems() {
        if (visibleItems == null) {
            List<Item> items = new ArrayList<>();
            addVisibleChildren(rootItem, items);
            visibleItems = items;
        }
        return visibleItems;
    }

    private static void addVisibleChildren(Item item, List<Item> out) {
        for (Item child : item.getChildren()) {
            out.add(child);
            if (child.getExpanded()) {
                addVisibleChildren(child, out);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getVisibleItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            Item item = getItem(position);
            itemHolder.adapter = this;
            itemHolder.item = item;
            itemHolder.bind(item);
        }
    }
}
