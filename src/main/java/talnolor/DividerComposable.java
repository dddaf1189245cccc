/*
 * Deferred call to DividerUi.Divider with the captured modifier, enabled flag, content and flags.
 * When invoked with a composer and an int, it ignores the int and passes the mixed flags along.
 */
package talnolor;

public final class DividerComposable implements TwoArgFunction {
    public final NoArgFunction content;
    public final boolean enabled;
    public final int flags;
    public final SectionScope modifier;

    public DividerComposable(SectionScope sectionScope, boolean enabled, NoArgFunction function0, int flags) {
        this.modifier = sectionScope;
        this.enabled = enabled;
        this.content = function0;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always forced on before mixing; for example, flags 6 become 7.
        int mixBits = BitMixer.mixBits(this.flags | 1);
        DividerUi.Divider(this.modifier, this.enabled, this.content, composer, mixBits);
        return Unit2.INSTANCE;
    }
}
