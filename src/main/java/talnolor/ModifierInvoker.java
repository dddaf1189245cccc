/*
 * Restart lambda that re-renders target with the captured state, colors and flag. The second
 * argument is only cast and unboxed, so a non-Integer throws. The captured changed bits get bit 0
 * set and pass through BitMixer.mixBits before going to render with the composer.
 */
package talnolor;

public final class ModifierInvoker implements TwoArgFunction {

    public final StatefulIconLabel target;
    public final SectionState state;
    public final ButtonColors holder;
    public final boolean flag;
    public final int changedBits;

    public ModifierInvoker(StatefulIconLabel target, SectionState state, ButtonColors holder, boolean flag, int changedBits) {
        this.target = target;
        this.state = state;
        this.holder = holder;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        Composer comp = (Composer) composer;
        ((Integer) intValue).intValue();

        int param = this.changedBits | 1;
        int mixed = BitMixer.mixBits(param);
        this.target.render(this.state, this.holder, this.flag, comp, mixed);

        return Unit.INSTANCE;
    }
}
