/*
 * Keeps an observable range of indices around the page that holds the current index, widened by a
 * margin on each side. The range is rewritten only when updateIndex gets a new index, and getValue
 * reads the current range.
 */
package talnolor;

public final class PagedWindowState implements ValueHolder2
{
    public final int pageSize;
    public final int pageMargin;
    public final MutableState2<IndexRange> pageState;
    public int currentIndex;

    public PagedWindowState(int index, int pageSize, int pageMargin)
    {
        this.pageSize = pageSize;
        this.pageMargin = pageMargin;

        // query a page of items around starting index
        int start = (index / pageSize) * pageSize;
        int stop = start + pageSize;
        // extend by the margin on both sides
        start = Math.max(start - pageMargin, 0);
        stop = stop + pageMargin;
        IndexRange pageRange = ClampUtils.range(start, stop);
        StateFactory2.prepare();
        StructuralPolicy policy = StructuralPolicy.INSTANCE;
        pageState = new MutableState2<>(pageRange, policy);
        currentIndex = index;
    }

    public final void updateIndex(int index)
    {
        // An unchanged index returns before any range is built or written.
        if (index != currentIndex) {
            currentIndex = index;
        } else {
            return;
        }
        int margin = this.pageMargin;
        int pageSize = this.pageSize;
        int start = (index / pageSize) * pageSize;
        int stop = start + pageSize + margin;
        start = Math.max(start - margin, 0);
        IndexRange range = ClampUtils.range(start, stop);
        pageState.setValue(range);
    }

    @Override
    public final Object getValue()
    {
        return (IndexRange)pageState.getValue();
    }

    public static final class IndexMarker {}

}
