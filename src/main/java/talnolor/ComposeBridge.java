/*
 * Composable content lambda that holds every argument of one ItemRow call and repeats that call
 * when invoked with a Composer. The incoming flags argument is ignored. Both change words passed
 * on are rebuilt from flagsA and flagsB, captured at construction, and the result is always
 * UnitValue.INSTANCE.
 */
package talnolor;

public final class ComposeBridge implements TwoArgFunction {

    public final androidx.compose.ui.d modifier;
    public final String title;
    public final String subtitle;
    public final long titleColor;
    public final long subtitleColor;
    public final long iconColor;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final IconSource textStyle;
    public final IconSource subtitleStyle;
    public final String tag;
    public final SuspendPredicate shape;
    public final NoArgFunction icon;
    public final boolean selected;
    public final NoArgFunction action;
    public final int flagsA;
    public final int flagsB;

    public ComposeBridge(androidx.compose.ui.d modifier, String title, String subtitle, long titleColor, long subtitleColor, long iconColor, long containerColor, long contentColor, boolean enabled, IconSource textStyle, IconSource subtitleStyle, String tag, SuspendPredicate shape, NoArgFunction icon, boolean selected, NoArgFunction action, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.iconColor = iconColor;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.subtitleStyle = subtitleStyle;
        this.tag = tag;
        this.shape = shape;
        this.icon = icon;
        this.selected = selected;
        this.action = action;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerObj, Object flags) {
        Composer composer = (Composer) composerObj;
        // Only the first word gets its lowest bit set before mixing, and flagsB goes to
        // BitMixer.mixBits unchanged. Example: flagsA = 6 enters mixBits as 7, while flagsB = 6
        // enters as 6.
        int lhs = BitMixer.mixBits(flagsA | 1);
        int rhs = BitMixer.mixBits(flagsB);
        // action reaches ItemRow as the callback argument that follows the selected flag.
        NoArgFunction invoker = action;
        ItemRowKt.ItemRow(modifier, title, subtitle, titleColor, subtitleColor, iconColor, containerColor, contentColor, enabled, textStyle, subtitleStyle, tag, shape, icon, selected, invoker, composer, lhs, rhs);
        return UnitValue.INSTANCE;
    }

}
