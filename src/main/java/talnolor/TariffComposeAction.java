/*
 * Two-argument callback that runs the fragment's renderOverviewGroup again for a fixed box scope
 * and group with the Composer it is called with, forcing bit 0 into the saved changed flags before
 * BitMixer.mixBits.
 */
package talnolor;

public final class TariffComposeAction implements TwoArgFunction {

    public final int changed;
    public final BoxScope scope;
    public final de.talnolor.tariff.TariffInfoBoxGroupDefinition group;
    public final FareOverviewFragment fragment;

    public TariffComposeAction(FareOverviewFragment fareOverviewFragment, BoxScope boxScope, de.talnolor.tariff.TariffInfoBoxGroupDefinition tariffInfoBoxGroupDefinition, int changed) {
        this.fragment = fareOverviewFragment;
        this.scope = boxScope;
        this.group = tariffInfoBoxGroupDefinition;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Integer) obj2).intValue();
        this.fragment.renderOverviewGroup(this.scope, this.group, it, BitMixer.mixBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
