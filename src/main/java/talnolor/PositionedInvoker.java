/*
 * Captured call to MoreMenuScreen.renderSurfaceGroup for one section, its items and its box scope;
 * invoke replays that call with the supplied Composer.
 */
package talnolor;

import java.util.List;

public final class PositionedInvoker implements TwoArgFunction {
    public final MoreMenuScreen owner;
    public final BoxScope layoutInfo;
    public final MoreMenuConfig.MoreMenuSection slot;
    public final List items;
    public final int changed;

    public PositionedInvoker(MoreMenuScreen moreMenuScreen, BoxScope boxScopeInstance, MoreMenuConfig.MoreMenuSection moreMenuSection, List list, int changed) {
        this.owner = moreMenuScreen;
        this.layoutInfo = boxScopeInstance;
        this.slot = moreMenuSection;
        this.items = list;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // The low bit of changed is forced on before mixing; the Integer argument is only unboxed,
        // and its value is unused.
        int e = BitMixer.mixBits(this.changed | 0x1);
        MoreMenuScreen moreMenuScreen = this.owner;
        moreMenuScreen.renderSurfaceGroup(this.layoutInfo, this.slot, this.items, composer, e);
        return Unit.INSTANCE;
    }
}
