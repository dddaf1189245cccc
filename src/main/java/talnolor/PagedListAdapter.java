/*
 * Lets scroll-animation code drive a lazy list. Counts, indices and offsets are read from the
 * LazyListState, scrollBy is forwarded to the delegate ScrollTarget, and scrollToItem is requested
 * on the list state. calculateDistanceTo gives the pixel distance to an item. The distance is
 * exact for visible items and estimated from the average item size otherwise.
 */
package talnolor;

import java.util.Iterator;

public final class PagedListAdapter implements AnimateScrollScope, ScrollTarget {
    public final ScrollTarget delegate;
    public final LazyListState source;

    public PagedListAdapter(ScrollTarget delegate, LazyListState source) {
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final int getItemCount() {
        return this.source.getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public final int getLastVisibleIndex() {
        // Returns 0 when nothing is visible.
        IndexedItem2 lastItem = CollectionHelpers.lastOrNull(this.source.getLayoutInfo().getVisibleItemsInfo());
        if (lastItem != null) {
            return lastItem.getIndex();
        }
        return 0;
    }

    @Override
    public final int calculateDistanceTo(int itemIndex) {
        LazyListState state = this.source;
        ScrollableLayoutInfo layoutInfo = state.getLayoutInfo();
        // With no visible items there is no layout to measure from, so the distance is 0.
        if (layoutInfo.getVisibleItemsInfo().isEmpty()) {
            return 0;
        }
        int firstIndex = state.getFirstVisibleItemIndex();
        // For an item in the visible range, its laid-out offset is the answer.
        if (itemIndex <= getLastVisibleIndex() && firstIndex <= itemIndex) {
            Iterator iterator = layoutInfo.getVisibleItemsInfo().iterator();
            Object obj;
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                Object element = iterator.next();
                if (((IndexedItem2) element).getIndex() == itemIndex) {
                    obj = element;
                    break;
                }
            }
            IndexedItem2 item = (IndexedItem2) obj;
            if (item != null) {
                return item.getOffset();
            }
            // Returns 0 if no visible item carries this index.
            return 0;
        }
        // Outside the visible range, the distance is estimated. For example, with first visible
        // index 10, scroll offset 30 and average size 100, item 15 gives 5 * 100 - 30 = 470. Items
        // above the first visible one give negative values.
        return (itemIndex - state.getFirstVisibleItemIndex()) * LayoutInfoMath.averageItemSize(layoutInfo) - state.getFirstVisibleItemScrollOffset();
    }

    @Override
    public final float scrollBy(float startPos) {
        return this.delegate.scrollBy(startPos);
    }

    @Override
    public final void scrollToItem(int i) {
        this.source.requestScrollToItem(i);
    }

    @Override
    public final int getFirstVisibleItemScrollOffset() {
        return this.source.getFirstVisibleItemScrollOffset();
    }

    @Override
    public final int getFirstVisibleItemIndex() {
        return this.source.getFirstVisibleItemIndex();
    }
}
