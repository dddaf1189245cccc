/*
 * Each getter calls composer.L with its own constant and reads LocalTheme.theme, or
 * LocalTheme.stateColors for getDensityRegistry, through composer.E. It takes one field and calls
 * composer.F before returning. Every L call is matched by an F call in the same method, so adding
 * an early return between them would break that pairing.
 */
package talnolor;

public final class ThemeAccessors {

    public static vx3 getSemanticColors(uy1 composer) {
        composer.L(1603375867);
        ThemeHolder holder = (ThemeHolder) composer.E(LocalTheme.theme);
        vx3 colors = holder.colors;
        composer.F();
        return colors;
    }

    public static ModelProvider2 getTypography(uy1 composer) {
        composer.L(1003801869);
        ThemeHolder holder = (ThemeHolder) composer.E(LocalTheme.theme);
        TextStyleHolder textStyles = holder.textStyles;
        composer.F();
        return textStyles;
    }

    public static ConnectionCardStyle getShapes(uy1 composer) {
        composer.L(606330180);
        ThemeHolder holder = (ThemeHolder) composer.E(LocalTheme.theme);
        ConnectionCardStyle shapes = holder.shapes;
        composer.F();
        return shapes;
    }

    public static StateColors getDensityRegistry(uy1 composer) {
        composer.L(344380232);
        // Unlike the other getters, this returns the stateColors entry directly rather than a
        // ThemeHolder field.
        StateColors stateColors = (StateColors) composer.E(LocalTheme.stateColors);
        composer.F();
        return stateColors;
    }

    public static TextStyleHolder2 getMotion(uy1 composer) {
        composer.L(-1491712894);
        ThemeHolder holder = (ThemeHolder) composer.E(LocalTheme.theme);
        TextStyleHolder2 motion = holder.motion;
        composer.F();
        return motion;
    }
}
