/*
 * Captures every argument of one StyledText call, so that call can be replayed later as a
 * two-argument composable body with a fresh composer. The stored changed flags are ORed with 1 and
 * passed through RecomposeScopeImpl.updateChangedFlags, while the default mask goes through
 * unchanged. The integer the caller passes as the second argument is unboxed but otherwise
 * ignored.
 */
package talnolor;

public final class ComposableItemContent implements TwoArgFunction {
    public final androidx.compose.ui.Modifier $modifier;
    public final SectionSize $style;
    public final SectionState $colors;
    public final Painter $icon;
    public final String $title;
    public final String $subtitle;
    public final String $description;
    public final Float $weight;
    public final ButtonColors $shape;
    public final NoArgFunction $onClick;
    public final int $changed;
    public final int $default;

    public ComposableItemContent(androidx.compose.ui.Modifier modifier, SectionSize sectionSize, SectionState sectionState, Painter painter, String str, String str2, String str3, Float f, ButtonColors buttonColors, NoArgFunction noArgFunction, int i, int i2) {
        this.$modifier = modifier;
        this.$style = sectionSize;
        this.$colors = sectionState;
        this.$icon = painter;
        this.$title = str;
        this.$subtitle = str2;
        this.$description = str3;
        this.$weight = f;
        this.$shape = buttonColors;
        this.$onClick = noArgFunction;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        StyledTextKt.StyledText(this.$modifier, this.$style, this.$colors, this.$icon, this.$title, this.$subtitle, this.$description, this.$weight, this.$shape, this.$onClick, composer, RecomposeScopeImpl.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
