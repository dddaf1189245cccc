/*
 * Replays ConnectionComposablesKt.CanvasPlaceholder on the stored scope with the composer from
 * invoke, passing the stored mask with bit 0 set through BitMixer.mixBits; the Integer argument is
 * unboxed and dropped.
 */
package talnolor;

public final class CanvasPlaceholderInvoker implements TwoArgFunction {
    public final PlaceholderScope $this_CanvasPlaceholder;
    public final int $$changed;

    public CanvasPlaceholderInvoker(PlaceholderScope placeholderScope, int i) {
        this.$this_CanvasPlaceholder = placeholderScope;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        ConnectionComposablesKt.CanvasPlaceholder(this.$this_CanvasPlaceholder, composer, BitMixer.mixBits(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
