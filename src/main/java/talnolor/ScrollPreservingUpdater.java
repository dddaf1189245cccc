/*
 * Observer that puts a new history list into the fragment's adapter while keeping the scroll
 * position. It records the first fully visible item and its top offset, diffs the old items
 * against the new list and refills the adapter's list in place. It then dispatches the diff to a
 * listener that gets the saved position and offset. Nothing happens while the fragment has no
 * adapter.
 */
package talnolor;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.data.history.viewmodels.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ScrollPreservingUpdater implements Observer<List<HistoryViewModel>> {
    public final HistoryListFragment owner;

    public ScrollPreservingUpdater(HistoryListFragment init) {
        this.owner = init;
    }

    @Override
    public final void onChanged(List<HistoryViewModel> w) {
        HistoryAdapter historyAdapter = this.owner.getAdapter();
        if (historyAdapter != null) {
            LinearLayoutManager linearLayoutManager = historyAdapter.layoutManager;
            // The offset stays 0 when no item is fully visible or its view is not found.
            int paddingTop = 0;
            int firstVisiblePos;
            if (linearLayoutManager != null) {
                firstVisiblePos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            } else {
                // -1 matches RecyclerView.NO_POSITION, which the layout manager also returns when
                // no item is fully visible.
                firstVisiblePos = -1;
            }
            // Remember the offset of the first visible item so the scroll position survives the update
            if (firstVisiblePos != -1) {
                LinearLayoutManager linearLayoutManager2 = historyAdapter.layoutManager;
                if (linearLayoutManager2 != null) {
                    View top = linearLayoutManager2.findViewByPosition(firstVisiblePos);
                    if (top != null) {
                        int decoratedTop = linearLayoutManager2.getDecoratedTop(top);
                        // Worked example: decorated top 40 and top decoration height 8 give an
                        // offset of 32.
                        paddingTop = decoratedTop - linearLayoutManager2.getTopDecorationHeight(top);
                    }
                }
            }
            ArrayList list = historyAdapter.items;
            // calculateDiff runs synchronously here, before the same list object is cleared and
            // refilled; a null update is diffed as an empty list.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HistoryAdapter.HistoryDiffCallback(list, w != null ? w : new ArrayList<>()));
            list.clear();
            if (w != null) {
                list.addAll(w);
            }
            // The diff is dispatched only after the list holds the new items, so the adapter's
            // change callbacks see the new contents.
            diffResult.dispatchUpdatesTo(historyAdapter.new TakeMeThereUpdateListener(firstVisiblePos, paddingTop));
        }
    }
}
