/*
 * Captures the arguments of a SecondaryButton call, so invoking it with a composer runs the button
 * again with the same modifier, three icon slots and flags.
 */
package talnolor;

public final class ContentSlotsLambda implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final IconContent leadingSlot;
    public final IconContent centerSlot;
    public final IconContent trailingSlot;
    public final int changedFlags;
    public final int flags;

    public ContentSlotsLambda(androidx.compose.ui.d modifier, IconContent leadingIcon, IconContent centerIcon, IconContent trailingIcon, int changedFlags, int flags) {
        this.modifier = modifier;
        this.leadingSlot = leadingIcon;
        this.centerSlot = centerIcon;
        this.trailingSlot = trailingIcon;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is unboxed but not used. The call's flags come from changedFlags
        // with its lowest bit set, passed through BitMixer.mixBits, while flags is passed
        // unchanged.
        int i = this.changedFlags | 1;
        int flags = this.flags;
        ButtonKt.SecondaryButton(this.modifier, this.leadingSlot, this.centerSlot, this.trailingSlot, composer, BitMixer.mixBits(i), flags);
        return Unit.INSTANCE;
    }
}
