/*
 * Pointer events provider that forwards to an optional delegate and reports NONE while no delegate
 * is set.
 */
package talnolor;

public final class PointerEventsDelegating implements PointerEventsProvider {
    /**
     * Null until assigned; it is read again on each getPointerEvents call.
     */
    public DimmingPointerEvents delegate;

    @Override
    public final PointerEventsMode getPointerEvents() {
        DimmingPointerEvents dimmingPointerEvents = this.delegate;
        return dimmingPointerEvents != null ? dimmingPointerEvents.getPointerEvents() : PointerEventsMode.NONE;
    }
}
