/*
 * Reruns TicketRenderComposables.render with the captured list and two functions. invoke casts its
 * arguments to ComposeContext and Integer, sets bit 0 of the stored flags, mixes them with
 * BitMixer.mixBits and returns EmptyResult.INSTANCE.
 */
package talnolor;

import java.util.List;

public final class TicketRenderAction implements TwoArgFunction
{
    public final List items;
    public final TwoArgFunction first;
    public final TwoArgFunction second;
    public final int flags;

    public TicketRenderAction(List items, TwoArgFunction first, TwoArgFunction second, int flags)
    {
        this.items = items;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg)
    {
        ComposeContext composer = (ComposeContext)composerArg;
        ((Integer)changedArg).intValue();
        int updatedFlags = BitMixer.mixBits(this.flags | 1);
        TicketRenderComposables.render(this.items, this.first, this.second, composer, updatedFlags);
        return EmptyResult.INSTANCE;
    }

}
