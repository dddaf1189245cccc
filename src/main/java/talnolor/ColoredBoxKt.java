/*
 * Composable that draws a box in one of two ColoredBoxStyle variants. The style chooses a size
 * value of 1 or 3, which is passed with the modifier to a layout helper, and a colour: the theme's
 * divider colour for SMALL, or the caller's color for REGULAR. A remembered ColoredBoxDraw
 * callback does the painting, and a recompose scope keeps the arguments so the call can be run
 * again.
 */
package talnolor;

public final class ColoredBoxKt {
    public static final void ColoredBox(androidx.compose.ui.d modifier, ColoredBoxStyle style, long color, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.g(169521508);
        int dirty;
        // For the modifier, the composer's comparison picks 4 or otherwise 2 in dirty; the
        // comparison runs only when the caller left bits 6 of changed clear.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.K(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        // Bit 2 of defaults means the caller omitted style, so its slot is marked 48 and not
        // compared, and style is later replaced with REGULAR.
        if (styleDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // A null style is compared as ordinal -1, so this comparison never dereferences it.
            dirty |= composerImpl.c(style == null ? -1 : style.ordinal()) ? 32 : 16;
        }
        // Skip the body when no parameter changed and the composer allows skipping
        if ((((changed & 384) == 0 ? dirty | (composerImpl.d(color) ? 256 : 128) : dirty) & 147) == 146 && composerImpl.h()) {
            composerImpl.D();
        } else {
            if (styleDefault != 0) {
                style = ColoredBoxStyle.REGULAR;
            }
            int ordinal = style.ordinal();
            float f;
            // Ordinal 0 gives size 1 and ordinal 1 gives 3; any other ordinal throws, so a new
            // ColoredBoxStyle constant needs a branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                f = 3;
            } else {
                f = 1;
            }
            composerImpl.L(-298579350);
            long value;
            // SMALL ignores the color argument and uses the divider colour of the AppTheme
            // provided through ThemeLocals.LocalAppTheme.
            if (style == ColoredBoxStyle.SMALL) {
                composerImpl.L(1603375867);
                ThemeColors colors = ((AppTheme) composerImpl.E(ThemeLocals.LocalAppTheme)).colors;
                composerImpl.T(false);
                value = colors.palette.divider;
            } else {
                if (style != ColoredBoxStyle.REGULAR) {
                    throw new NoWhenBranchMatchedException();
                }
                value = color;
            }
            composerImpl.T(false);
            androidx.compose.ui.d sizedModifier = androidx.compose.foundation.layout.g.b(modifier, f, 0.0f, 2);
            composerImpl.L(-1633490746);
            boolean invalid = composerImpl.d(value) | composerImpl.b(f);
            Object remembered = composerImpl.w();
            // The callback is rebuilt only when the colour or size differs from the last
            // composition, or when the slot still equals Composer.a.a; otherwise the same
            // ColoredBoxDraw is reused.
            if (invalid || remembered == Composer.a.a) {
                remembered = new ColoredBoxDraw(value, f);
                composerImpl.q(remembered);
            }
            UnaryFunction onDraw = (UnaryFunction) remembered;
            composerImpl.T(false);
            DrawBox.drawContent(sizedModifier, onDraw, composerImpl, 0);
        }
        // The scope keeps the resolved style together with the original color, changed and
        // defaults, so a rerun repeats this call.
        ColoredBoxStyle usedStyle = style;
        RecomposeScopeImpl recomposeScope = composerImpl.V();
        if (recomposeScope != null) {
            recomposeScope.d = new ColoredBoxRecomposer(modifier, usedStyle, color, changed, defaults);
        }
    }
}
