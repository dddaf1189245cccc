/*
 * Captures a showLabel flag and a content function, and on invoke calls TextTypesAlias.labeled
 * with them and the composer, using flags from BitMixer.mixBits(1). The constructor's changed
 * argument is not stored, and the Integer argument only has to be non-null.
 */
package talnolor;

public final class ShowLabelContent implements TwoArgFunction {
    public final boolean showLabel;
    public final TwoArgFunction content;

    public ShowLabelContent(boolean showLabel, TwoArgFunction composableFunction, int changed) {
        this.showLabel = showLabel;
        this.content = composableFunction;
    }

    @Override
    public final Object invoke(Object p1, Object argInteger) {
        ComposeContext composer = (ComposeContext) p1;
        ((Integer) argInteger).getClass();
        int flags = BitMixer.mixBits(1);
        TextTypesAlias.labeled(this.showLabel, this.content, composer, flags);
        return UnitValue.INSTANCE;
    }
}
