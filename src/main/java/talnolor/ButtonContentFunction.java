/*
 * Holds the arguments of one ButtonKt.MainButton call and repeats that call each time invoke runs
 * with a Composer. The stored flags are passed unchanged, and invoke returns Unit.
 */
package talnolor;

public final class ButtonContentFunction implements TwoArgFunction {
    public final androidx.compose.ui.d.a modifier;
    public final IconContent firstIcon;
    public final IconContent secondIcon;
    public final IconContent thirdIcon;
    public final int changed;
    public final int flags;
    public ButtonContentFunction(androidx.compose.ui.d.a modifier, IconContent firstIcon, IconContent secondIcon, IconContent thirdIcon, int changed, int flags) {
        this.modifier = modifier;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.changed = changed;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored changed value before mixing, so changed 6 goes in as 7
        // and changed 7 stays 7.
        int mixBits = BitMixer.mixBits(this.changed | 1);
        androidx.compose.ui.d.a modifier = this.modifier;
        IconContent firstIcon = this.firstIcon;
        IconContent secondIcon = this.secondIcon;
        IconContent thirdIcon = this.thirdIcon;
        ButtonKt.MainButton(modifier, firstIcon, secondIcon, thirdIcon, composer, mixBits, this.flags);
        return Unit.INSTANCE;
    }
}
