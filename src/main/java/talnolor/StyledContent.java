/*
 * A two-argument composable callback that draws PrimaryButtonBar with the stored modifier and two
 * icon contents, passing extra through unchanged as its last argument.
 */
package talnolor;

public final class StyledContent implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final IconContent first;
    public final IconContent second;
    public final int flags;
    public final int extra;

    public StyledContent(androidx.compose.ui.d modifier, IconContent first, IconContent second, int flags, int extra) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer)arg2).intValue();
        // flags | 1 forces the lowest bit on before BitMixer.mixBits, so flags 6 is mixed as 7.
        int changedFlagsHash = BitMixer.mixBits(flags | 1);
        PrimaryButtonBar.showPrimaryButtonBar(modifier, first, second, composer, changedFlagsHash, extra);
        return Unit.INSTANCE;
    }
}
