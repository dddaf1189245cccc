/*
 * Composable wrapper that provides the stored colour style, shape style, typography scheme and the
 * scheme's tariff style to nested content. When recomposition allows, it skips the work instead.
 */
package talnolor;

import de.talnolor.style.TalnolorTheme;

public final class StyledContentLambda2 implements TwoArgFunction {
    public final ComposableLambda2 content;
    public final bn7 primaryStyle;
    public final ln7 secondaryStyle;
    public final TalnolorTypographyScheme theme;

    public StyledContentLambda2(bn7 primaryStyle, ln7 secondaryStyle, TalnolorTypographyScheme theme, ComposableLambda2 content) {
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.theme = theme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object composer) {
        Composer composition = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer check passes, the body
        // returns early without providing any values.
        if ((((Number) composer).intValue() & 3) == 2 && composition.h()) {
            composition.D();
            return Unit.a;
        }
        ValueHolder[] elements = new ValueHolder[4];
        elements[0] = TalnolorTheme.colorsLocal.provides(primaryStyle);
        elements[1] = TalnolorTheme.shapesLocal.provides(secondaryStyle);
        elements[2] = TalnolorTheme.typographyLocal.provides(theme);
        // The tariff style is read from the same typography scheme provided above, so the two
        // always come from one source.
        elements[3] = TariffScreenComposablesKt.localTariffStyle.provides(theme.tariffStyle);
        // All four values are provided together around the content in one call.
        Lazies.provide(elements, content, composition, 8);
        return Unit.a;
    }
}
