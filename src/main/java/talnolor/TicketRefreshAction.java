/*
 * Reruns ComposableCardList.render with the captured key and controller. invoke requires an
 * Integer second argument, sets bit 0 of the stored flags and mixes them with BitMixer.mixBits
 * before the call.
 */
package talnolor;

public final class TicketRefreshAction implements TwoArgFunction
{
    public final int key;
    public final ChipConfig controller;
    public final int flags;

    public TicketRefreshAction(int key, ChipConfig controller, int flags)
    {
        this.key = key;
        this.controller = controller;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg)
    {
        ComposeContext composer = (ComposeContext)composerArg;
        ((Integer)changedArg).intValue();
        int updatedFlags = BitMixer.mixBits(this.flags | 1);
        ComposableCardList.render(this.key, this.controller, composer, updatedFlags);
        return EmptyResult.INSTANCE;
    }

}
