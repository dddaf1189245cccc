/*
 * Stores the arguments of one showJourneyList call and replays them as a two-argument function.
 * The function receives the composer and a change value and returns Unit.
 */
package talnolor;

import java.util.List;

public final class ContentBinder implements Function22 {
    public final BoxScope state;
    public final List items;
    public final UnaryFunction leadingSlot;
    public final UnaryFunction centerSlot;
    public final UnaryFunction trailingSlot;
    public final UnaryFunction overlaySlot;
    public final int flags;

    public ContentBinder(BoxScope state, List items, UnaryFunction leadingSlot, UnaryFunction centerSlot,
                         UnaryFunction trailingSlot, UnaryFunction overlaySlot, int flags) {
        this.state = state;
        this.items = items;
        this.leadingSlot = leadingSlot;
        this.centerSlot = centerSlot;
        this.trailingSlot = trailingSlot;
        this.overlaySlot = overlaySlot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The change value that was passed in is only unboxed, so it must be an Integer; the
        // stored flags with bit 0 set go through mixBits instead.
        int changedFlags = ChangedFlagsKt.mixBits(this.flags | 1);
        DepartureComposables.showJourneyList(this.state, this.items, this.leadingSlot, this.centerSlot,
                this.trailingSlot, this.overlaySlot, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
