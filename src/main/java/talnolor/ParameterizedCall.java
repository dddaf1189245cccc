/*
 * Two-argument function that renders the stored ComposableBase through ComposableBaseHelper.render
 * with the given Composer, ignores the Integer argument and returns Unit.
 */
package talnolor;

public final class ParameterizedCall implements TwoArgFunction {

    public final ComposableBase owner;

    public ParameterizedCall(ComposableBase composableBase, int i) {
        this.owner = composableBase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ComposableBaseHelper.render(this.owner, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
