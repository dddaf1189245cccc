/*
 * Holds default paddings and sizes for buttons and builds their color sets from the current
 * ColorScheme3. containerColors and contentColors read the scheme from the composition. Each
 * creates a ButtonColors lazily in a cache field on that scheme and then resolves it against the
 * caller's colors. Bits in defaultMask replace omitted arguments with Color3.Unspecified.
 */
package talnolor;

public final class AppColorDefaults {
    public static final DashboardConfig smallPadding;

    public static final DashboardConfig largePadding;
    public static final float buttonHeight;
    public static final float iconSpacing;
    public static final float minHeight;
    static {
        // Every padding set uses 8 as its second and fourth value, and iconSpacing reuses the same
        // 8.
        float verticalPadding = 8.0f;
        largePadding = new DashboardConfig(24.0f, verticalPadding, 24.0f, verticalPadding);
        new DashboardConfig(16.0f, verticalPadding, 24.0f, verticalPadding);
        smallPadding = new DashboardConfig(12.0f, verticalPadding, 12.0f, verticalPadding);
        new DashboardConfig(12.0f, verticalPadding, 16.0f, verticalPadding);
        buttonHeight = 58.0f;
        minHeight = 40.0f;
        float spacing = MaterialTokens.spacing;
        iconSpacing = verticalPadding;
    }

    public static ButtonColors containerColors(long j, long j2, long j3, long j4, Composer composer, int defaultMask) {
        // Bits 2, 4 and 8 mark j2, j3 and j4 as defaulted; bit 1 is not checked here, so j is
        // always used as passed.
        if ((2 & defaultMask) != 0) {
            j2 = Color3.Unspecified;
        }
        if ((4 & defaultMask) != 0) {
            j3 = Color3.Unspecified;
        }
        if ((8 & defaultMask) != 0) {
            j4 = Color3.Unspecified;
        }
        ColorScheme3 colorScheme = (ColorScheme3) composer.consume(ThemeColorKt.LocalColorScheme);
        ButtonColors colors = colorScheme.cachedContainer;
        // Built once per scheme and stored on it: primary container, on-primary content, and
        // disabled variants of surface at 12% and on-surface at 38% alpha.
        if (colors == null) {
            float spacing = MaterialTokens.spacing;
            colors = new ButtonColors(ThemeColorKt.getColor(colorScheme, ColorRole.Primary), ThemeColorKt.getColor(colorScheme, MaterialTokens.OnPrimary), Color3.withAlpha(ThemeColorKt.getColor(colorScheme, MaterialTokens.Surface), 0.12f), Color3.withAlpha(ThemeColorKt.getColor(colorScheme, MaterialTokens.OnSurface), 0.38f));
            colorScheme.cachedContainer = colors;
        }
        return colors.resolve(j, j2, j3, j4);
    }

    public static ButtonColors cachedContainerColors(final ColorScheme3 colorScheme) {
        ButtonColors colors = colorScheme.cachedContent;
        if (colors == null) {
            // Transparent container in both states, primary content, and on-surface at 38% alpha
            // for disabled content; cached on the scheme the same way.
            colors = new ButtonColors(Color3.Transparent, ThemeColorKt.getColor(colorScheme, ColorRole.Primary), Color3.Transparent, Color3.withAlpha(ThemeColorKt.getColor(colorScheme, ColorRole.OnSurface), 0.38f));
            colorScheme.cachedContent = colors;
        }
        return colors;
    }

    public static ButtonColors contentColors(long j, long j2, Composer composer, int defaultMask) {
        if ((1 & defaultMask) != 0) {
            j = Color3.Unspecified;
        }
        // Only the first two colors come from the caller; the last two are always passed as
        // Unspecified.
        long unspecified = Color3.Unspecified;
        return cachedContainerColors((ColorScheme3) composer.consume(ThemeColorKt.LocalColorScheme)).resolve(j, j2, unspecified, unspecified);
    }
}
