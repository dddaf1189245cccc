/*
 * Two-argument function that re-runs StatefulIcon.draw with the captured state, theme and enabled
 * flag, plus the Composer it is given. The second, Integer argument is unboxed and then ignored.
 */
package talnolor;

public final class RendererContent implements TwoArgFunction {
    public final StatefulIcon $renderer;
    public final LinkColor $state;
    public final ListItemColors $theme;
    public final boolean $enabled;
    public final int $$changed;

    public RendererContent(StatefulIcon statefulIcon, LinkColor linkColor, ListItemColors listItemColors, boolean enabled, int changed) {
        this.$renderer = statefulIcon;
        this.$state = linkColor;
        this.$theme = listItemColors;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 is forced on before mixing: a captured changed of 6 becomes 7, and 7 goes to
        // mixBits.
        int changedFlags = BitMixer.mixBits(this.$$changed | 1);
        this.$renderer.draw(this.$state, this.$theme, this.$enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
