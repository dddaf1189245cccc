/*
 * Holds the arguments of a ConnectionItem call so it can be run later with a composer. invoke
 * casts the first argument to ComposeContext, requires an Integer second argument, sets bit 0 of
 * the stored flags and mixes them with BitMixer.mixBits. It then passes scope, source, items, both
 * callbacks, animated, widthPx and the mixed flags to ConnectionComposablesKt.ConnectionItem.
 */
package talnolor;

import java.util.List;

public final class TicketSyncAction implements TwoArgFunction
{
    public final SectionScope scope;
    public final ConnectionLabelsModel source;
    public final List items;
    public final UnaryFunction onSuccess;
    public final UnaryFunction onFailure;
    public final boolean animated;
    public final int widthPx;
    public final int flags;

    public TicketSyncAction(SectionScope scope, ConnectionLabelsModel source, List items, UnaryFunction onSuccess, UnaryFunction onFailure, boolean animated, int widthPx, int flags)
    {
        SectionPosition position = SectionPosition.FIRST_CHILD;
        this.scope = scope;
        this.source = source;
        this.items = items;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.animated = animated;
        this.widthPx = widthPx;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg)
    {
        ComposeContext composer = (ComposeContext)composerArg;
        ((Integer)changedArg).getClass();
        // Bit 0 is forced on before mixing, whatever flags the constructor got; for example,
        // stored flags 6 become 7 before BitMixer.mixBits.
        int updatedFlags = BitMixer.mixBits(this.flags | 1);
        ConnectionLabelsModel connectionLabelsModel = this.source;
        SectionPosition sectionPosition = SectionPosition.FIRST_CHILD;
        boolean animated = this.animated;
        int widthPx = this.widthPx;
        ConnectionComposablesKt.ConnectionItem(this.scope, connectionLabelsModel, this.items, this.onSuccess, this.onFailure, animated, widthPx, composer, updatedFlags);
        return EmptyResult.INSTANCE;
    }

}
