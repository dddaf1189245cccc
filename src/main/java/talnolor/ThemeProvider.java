/*
 * Supplies a ColorPalette as the color scheme.
 */
package talnolor;

public interface ThemeProvider {
    public abstract ColorPalette getColorScheme();
}
