/*
 * Adapts a ScrollableState to ScrollDispatchScope, so each scroll delta is either advanced
 * directly on the state or passed to its nested scroll handler.
 */
package talnolor;

public final class DateFieldAdapter implements ScrollDispatchScope {
    public final ScrollableState field;

    public DateFieldAdapter(ScrollableState scrollableState) {
        this.field = scrollableState;
    }

    /**
     * Advances from the state's anchor by j with a fixed amount of 1 and leaves the stored amount
     * unchanged.
     */
    @Override
    public final long addOne(long j) {
        ScrollableState scrollableState = this.field;
        return ScrollableState.advance(scrollableState, scrollableState.anchor, j, 1);
    }

    @Override
    public final long addAmount(int i, long j) {
        ScrollableState scrollableState = this.field;
        // Stores i first, because the nested handler reads this call's amount back through
        // scrollableState.amount.
        scrollableState.amount = i;
        NestedScrollHandler nestedScrollHandler = scrollableState.nestedScroll;
        // Hand the scroll to the nested scroll handler while the state can still scroll
        if (nestedScrollHandler != null && (scrollableState.config.canScrollBackward() || scrollableState.config.canScrollForward())) {
            return nestedScrollHandler.dispatchScroll(j, scrollableState.amount, scrollableState.velocity);
        }
        // Advances directly when no handler is set or when the config can scroll in neither
        // direction.
        return ScrollableState.advance(scrollableState, scrollableState.anchor, j, i);
    }
}
