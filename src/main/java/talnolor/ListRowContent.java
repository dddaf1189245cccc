/*
 * Compose lambda that renders JourneyDetailsComposables.journeyDetailsRoute with the scope, item
 * list, handler and action captured at construction.
 */
package talnolor;

import java.util.List;

public final class ListRowContent implements Function22 {
    public final Color3 handler;
    public final BoxScope state;
    public final UnaryFunction action;

    public final List items;

    public ListRowContent(BoxScope state, List items, Color3 handler, UnaryFunction action, int changed) {
        this.state = state;
        this.items = items;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is the composer. The second must be a non-null Integer, or the cast
        // or getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        JourneyDetailsComposables.journeyDetailsRoute(this.state, this.items, this.handler, this.action, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
