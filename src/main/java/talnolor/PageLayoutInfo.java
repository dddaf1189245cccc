/*
 * Adapts a Pager to the PageLayoutProvider contract. Sizes are read from the pager's layout info,
 * and positions are derived from the current page and the scroll offset holder, counting each page
 * as 500 units.
 */
package talnolor;

public final class PageLayoutInfo implements PageLayoutProvider {
    public final Pager pager;

    public PageLayoutInfo(Pager pager) {
        this.pager = pager;
    }

    @Override
    public final int getPageSize() {
        int i;
        Pager pager = this.pager;
        if (pager.getLayoutInfo().getOrientation() == Orientation.Vertical) {
            // The packed size holds two 32-bit values: the low half is used for vertical
            // orientation and the high half otherwise; for example, 0x0000040000000300 gives 768
            // when vertical and 1024 when not.
            i = (int) (pager.getLayoutInfo().getPackedSize() & 0xffffffffL);
        } else {
            i = (int) (4294967295L & (pager.getLayoutInfo().getPackedSize() >> 32));
        }
        return i;
    }

    @Override
    public final int getPageCount() {
        Pager pager = this.pager;
        // Returns the layout info's spacing plus its viewport size.
        return pager.getLayoutInfo().getSpacing() + pager.getLayoutInfo().getViewportSize();
    }

    @Override
    public final float getPageOffset() {
        Pager pager = this.pager;
        int offset = pager.getCurrentPage();
        StatefulOffsetHolder statefulOffsetHolder = pager.scrollState.offsetHolder;
        // For example, page 3 with an offset of 40 gives 1540, and 1640 while the pager is
        // animating.
        int totalOffset = offset * 500 + statefulOffsetHolder.getOffset();
        return pager.isAnimating() ? totalOffset + 100.0f : totalOffset;
    }

    @Override
    public final IntPair2 createLayoutParams() {
        // Both values are -1.
        return new IntPair2(-1, -1);
    }

    @Override
    public final float getCurrentPosition() {
        return this.pager.getCurrentPage() * 500 + this.pager.scrollState.offsetHolder.getOffset();
    }

    @Override
    public final Object scrollToPage(int page, CachedSemanticsUpdate cachedSemanticsUpdate) {
        Object object = Pager.scrollToPageInternal(this.pager, page, cachedSemanticsUpdate);
        // The suspension marker is passed through so that the caller suspends; any other completed
        // result becomes Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
