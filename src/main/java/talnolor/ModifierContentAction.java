/*
 * Deferred call that re-invokes StatusLabelKt.StatusLabel with the captured modifier and
 * ChipConfig. It passes the Composer and the captured flags, with their low bit set and run
 * through BitMixer.mixBits.
 */
package talnolor;

public final class ModifierContentAction implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final ChipConfig content;
    public final int changed;

    public ModifierContentAction(androidx.compose.ui.d modifier, ChipConfig content, int flags) {
        this.modifier = modifier;
        this.content = content;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        StatusLabelKt.StatusLabel(modifier, content, composer, BitMixer.mixBits(changed | 1));
        return Unit.INSTANCE;
    }
}
