/*
 * Two-argument callback that reruns the owner's renderContent for a captured scope and section,
 * passing the Composer it receives and flags with bit 0 set, mixed by BitMixer.mixBits.
 */
package talnolor;

public final class ZoomRecomposeAction implements TwoArgFunction {

    public final MoreMenuScreen owner;
    public final BoxScope spec;
    public final MoreMenuConfig.MoreMenuSection callback;
    public final int flags;

    public ZoomRecomposeAction(MoreMenuScreen moreMenuScreen, BoxScope scope, MoreMenuConfig.MoreMenuSection section, int i) {
        this.owner = moreMenuScreen;
        this.spec = scope;
        this.callback = section;
        this.flags = i;
    }

    /**
     * A second argument that is not an Integer throws on the cast; its value is otherwise ignored.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        this.owner.renderContent(this.spec, this.callback, composer, BitMixer.mixBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
