package talnolor;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a {@link de.talnolor.ui.view.CustomListView}: it gives the number of items, one view
 * per item and an optional view for an empty list. The list builds all its rows at once, so an
 * adapter may hand out views it built up front.
 */
public abstract class MessagesAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getItemCount();

    /**
     * The view the list shows when the adapter has no items; null shows nothing.
     */
    public abstract View createEmptyView(ViewGroup parent);

    /**
     * The view of the item at position; a null view leaves that row out.
     */
    public abstract View createItemView(ViewGroup parent, int position);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Tells the lists showing this adapter to build their rows again.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
