/*
 * Default sizes, a colour set and composable pieces for a thumb-and-track indicator built on
 * Compose. colors derives ten colours from a colour scheme and caches them on that scheme, so
 * later calls reuse the same object. Content draws the thumb: it remembers a list fed by an
 * interaction collector effect and halves the first packed dimension of its size while that list
 * is non-empty. Indicator remembers a mark drawer and a track drawer and passes the track drawer
 * to a draw box over a track modifier that is rotated 180 degrees in right-to-left layouts.
 * drawRoundedBorder draws a rounded rectangle through one shared scratch path.
 */
package talnolor;

import androidx.compose.foundation.layout.FillElement;

public final class ProgressIndicatorDefaults {
    public static final ProgressIndicatorDefaults instance;
    public static final float smallSize = SizeTokens.smallSize;
    /**
     * Equals smallSize; it is assigned in the static block, which runs after the smallSize
     * initializer.
     */
    public static final float defaultSize;
    /**
     * A single path shared by every drawRoundedBorder call and reset after each use, so calls must
     * not overlap, for example from two threads.
     */
    public static final ShapePath scratchPaint = ShapePaths.create();

    static {
        ProgressIndicatorDefaults progressIndicatorDefaults = new ProgressIndicatorDefaults();
        instance = progressIndicatorDefaults;
        defaultSize = smallSize;
    }

    public static void drawRoundedBorder(DrawScope drawScope, long j, long j2, long j3, float f, float f2) {
        // corner radii packed as (x, y) pairs
        long floatToIntBits = (((long) Float.floatToRawIntBits(f)) << 32) | (((long) Float.floatToRawIntBits(f)) & 4294967295L);
        // Each radius puts the same float in both the high and low 32 bits, so the two radius
        // components are equal; for example, f2 = 4 gives a 4-by-4 corner.
        long floatToIntBits2 = (((long) Float.floatToRawIntBits(f2)) << 32) | (((long) Float.floatToRawIntBits(f2)) & 4294967295L);
        // The rectangle starts at j's x with top 0 and takes j2's width and height.
        Rect rect = RectFactory.fromOffsetAndSize(OffsetPacker.pack(ZeroChecker.getX(j), 0.0f), SizePacker.pack(SizeValue.getWidth(j2), SizeValue.getHeight(j2)));
        // Corners are passed as f, f2, f2, f, so the first and fourth corners share radius f and
        // the middle two share f2.
        RoundRect roundRect = new RoundRect(rect.left, rect.top, rect.right, rect.bottom, floatToIntBits, floatToIntBits2, floatToIntBits2, floatToIntBits);
        ShapePath path = scratchPaint;
        PathUtils.addRoundRect(path, roundRect);
        DrawScope.drawPath(drawScope, path, j3, 0.0f, null, 60);
        // Resetting empties the shared path, so the next call starts fresh instead of adding to
        // this rectangle.
        path.reset();
    }

    /**
     * After the first call the result is stored on the scheme, and later calls return that same
     * object without resolving roles again.
     */
    public static IndicatorColors colors(ColorScheme colorScheme) {
        IndicatorColors cached = colorScheme.indicatorColors;
        if (cached != null) {
            return cached;
        }
        // The sixth colour is OnSurface at 0.38 alpha composited over the scheme's surface colour;
        // the others are Primary, SecondaryContainer, or OnSurface at 0.38 or 0.12 alpha.
        IndicatorColors created = new IndicatorColors(ColorSchemeResolver.resolve(colorScheme, ColorRole.Primary), ColorSchemeResolver.resolve(colorScheme, ColorRole.Primary), ColorSchemeResolver.resolve(colorScheme, ColorRole.SecondaryContainer), ColorSchemeResolver.resolve(colorScheme, ColorRole.SecondaryContainer), ColorSchemeResolver.resolve(colorScheme, ColorRole.Primary), ColorMath.compositeOver(Color3.withAlpha(ColorSchemeResolver.resolve(colorScheme, ColorRole.OnSurface), 0.38f), colorScheme.surface), Color3.withAlpha(ColorSchemeResolver.resolve(colorScheme, ColorRole.OnSurface), 0.38f), Color3.withAlpha(ColorSchemeResolver.resolve(colorScheme, ColorRole.OnSurface), 0.12f), Color3.withAlpha(ColorSchemeResolver.resolve(colorScheme, ColorRole.OnSurface), 0.12f), Color3.withAlpha(ColorSchemeResolver.resolve(colorScheme, ColorRole.OnSurface), 0.38f));
        colorScheme.indicatorColors = created;
        return created;
    }

    public final void Content(SuspendPredicate suspendPredicate, androidx.compose.ui.d dVar, IndicatorColors colors, boolean z, long j, Composer composer, int i) {
        ComposerImpl g = composer.startRestartGroup(-290277409);
        int i5 = i | (g.changed(suspendPredicate) ? 4 : 2) | 48 | (g.changed(colors) ? 256 : 128) | (g.changedBoolean(z) ? 2048 : 1024) | 24576;
        androidx.compose.ui.d dVar2;
        // Skips only when the composer is skipping and the masked bits match the unchanged
        // pattern, for example 2 for suspendPredicate, 128 for colors and 1024 for z with bit 0
        // clear; any changed slot (4, 256 or 2048) breaks the match.
        if ((74899 & i5) == 74898 && g.getSkipping()) {
            g.skipToGroupEnd();
            dVar2 = dVar;
        } else {
            g.startDefaults();
            // Only when bit 0 of i is set and defaults are still valid are the caller's modifier
            // and j kept; otherwise both are replaced here, so a j passed by the caller is
            // overwritten.
            if ((i & 1) != 0 && !g.getDefaultsInvalid()) {
                g.skipToGroupEnd();
                dVar2 = dVar;
            } else {
                dVar2 = androidx.compose.ui.d.a.b;
                j = IndicatorSizes.defaultThumbSize;
            }
            g.endDefaults();
            Object w = g.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // The list is created once and kept across recompositions in the composer's remembered
            // slot.
            if (w == empty) {
                w = new MutableList<>();
                g.updateRememberedValue(w);
            }
            MutableList mutableList = (MutableList) w;
            boolean z4 = false;
            // A value of 4 in the low slot means suspendPredicate reported a change, so the
            // collector is rebuilt for the new value instead of reusing the remembered one.
            if ((i5 & 14) == 4) {
                z4 = true;
            }
            Object w2 = g.rememberedValue();
            if (z4 || w2 == empty) {
                w2 = new InteractionCollector(suspendPredicate, mutableList, null);
                g.updateRememberedValue(w2);
            }
            Effects.launchedEffect(g, (TwoArgFunction) w2, suspendPredicate);
            long j3;
            if (!mutableList.isEmpty()) {
                // while interactions are active the first dimension is halved
                float half = DpSize.unpackHeight(j) / 2;
                float other = DpSize.unpackWidth(j);
                // half goes into the high 32 bits and other into the low 32 bits; for example, a
                // first dimension of 4 and a second of 24 become 2 and 24.
                j3 = (((long) Float.floatToRawIntBits(half)) << 32) | (((long) Float.floatToRawIntBits(other)) & 4294967295L);
            } else {
                j3 = j;
            }
            FillElement fillElement = androidx.compose.foundation.layout.g.a_4;
            androidx.compose.ui.d a = androidx.compose.foundation.e.a(androidx.compose.foundation.layout.g.p(dVar2, DpSize.unpackHeight(j3), DpSize.unpackWidth(j3)), suspendPredicate);
            long j2;
            if (z) {
                j2 = colors.thumbColor;
            } else {
                j2 = colors.disabledThumbColor;
            }
            FormatUtils.ComposeBox(androidx.compose.foundation.a.b(a, j2, PaddingStyles.resolveStyle(ShapeToken.CornerFull, g)), g);
        }
        RecomposeScope V = g.endRestartGroup();
        // The restart block captures dVar2 and j as they were after any defaults were applied, so
        // a recomposition replays those values.
        if (V != null) {
            V.block = new ContentRestarter(this, suspendPredicate, dVar2, colors, z, j, i);
        }
    }

    public final void Indicator(IndicatorState state, androidx.compose.ui.d.a aVar, boolean z, IndicatorColors colors, TwoArgFunction twoArgFunction, IndicatorStyle style, float f, float f2, Composer composer, int i) {
        ComposerImpl g = composer.startRestartGroup(49984771);
        int i2;
        // When the caller left the state slot open, its change bit is computed here: 4 if changed,
        // 2 if unchanged.
        if ((i & 6) == 0) {
            if (g.changedInstance(state)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        int i3 = i2 | 48;
        if ((i & 384) == 0) {
            if (g.changedBoolean(z)) {
                i3 |= 256;
            } else {
                i3 |= 128;
            }
        }
        if ((i & 3072) == 0) {
            if (g.changed(colors)) {
                i3 |= 2048;
            } else {
                i3 |= 1024;
            }
        }
        // When the caller leaves this slot open, it always gets 8192 without any comparison of
        // twoArgFunction.
        if ((i & 24576) == 0) {
            i3 |= 8192;
        }
        int i4 = i3 | 14352384;
        if ((i & 100663296) == 0) {
            i4 |= g.changed(this) ? 67108864 : 33554432;
        }
        androidx.compose.ui.d.a aVar2;
        TwoArgFunction markDrawer;
        IndicatorStyle style2;
        if ((38347923 & i4) == 38347922 && g.getSkipping()) {
            g.skipToGroupEnd();
            aVar2 = aVar;
            markDrawer = twoArgFunction;
            style2 = style;
        } else {
            g.startDefaults();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            int i5;
            IndicatorStyle style3;
            if ((i & 1) != 0 && !g.getDefaultsInvalid()) {
                g.skipToGroupEnd();
                aVar2 = aVar;
                markDrawer = twoArgFunction;
                style3 = style;
                // -57345 is ~57344, which clears bits 13 to 15, including the 8192 set above,
                // before the rest of the body reads the mask.
                i5 = i4 & -57345;
            } else {
                aVar2 = androidx.compose.ui.d.a.b;
                // The mark drawer is rebuilt when z's slot reads 256 or colors changed, according
                // to either the caller's bits or a fresh comparison; otherwise the remembered
                // drawer is reused.
                boolean z3 = (i4 & 896) == 256 | ((((i4 & 7168) ^ 3072) > 2048 && g.changed(colors)) || (i4 & 3072) == 2048);
                Object w = g.rememberedValue();
                if (z3 || w == empty) {
                    w = new MarkDrawer(colors, z);
                    g.updateRememberedValue(w);
                }
                markDrawer = (TwoArgFunction) w;
                // Whenever this branch runs, style, f and f2 are replaced by defaults, so values
                // from the caller count only when bit 0 is set with valid defaults.
                style3 = IndicatorStyle.DEFAULT;
                f = IndicatorSizes.defaultGap;
                f2 = IndicatorSizes.defaultCornerSize;
                i5 = i4 & -57345;
            }
            g.endDefaults();
            // trackColor is read with a second argument of false and then true; the two mark
            // colours pick their enabled or disabled variant by z.
            long a = colors.trackColor(z, false);
            long a2 = colors.trackColor(z, true);
            long j = colors.disabledInactiveMarkColor;
            if (z) {
                j = colors.inactiveMarkColor;
            }
            long j2 = j;
            long j3 = colors.disabledActiveMarkColor;
            if (z) {
                j3 = colors.activeMarkColor;
            }
            long j4 = j3;
            FillElement fillElement = androidx.compose.foundation.layout.g.a_4;
            // getClass here throws a NullPointerException if the modifier is null.
            aVar2.getClass();
            androidx.compose.ui.d i6 = TextIo.rotate(androidx.compose.foundation.layout.g.f(fillElement, IndicatorSizes.trackHeight), g.consume(DensityLocal.layoutDirection) == LayoutDirection.Rtl ? 180.0f : 0.0f);
            // The track drawer is rebuilt when state, any of the four colours or the mark drawer
            // changed, or when one of three further parameter slots reports a change; otherwise
            // the remembered drawer is reused.
            boolean changed = (i5 & 3670016) == 1048576 | (g.changedInstance(state) | g.changedLong(a) | g.changedLong(a2) | g.changedLong(j2) | g.changedLong(j4)) | (i5 & 29360128) == 8388608 | g.changed(markDrawer) | (i5 & 458752) == 131072;
            Object w2 = g.rememberedValue();
            float f3;
            float f4;
            if (!changed && w2 != empty) {
                style2 = style3;
                f4 = f2;
                f3 = f;
            } else {
                f3 = f;
                f4 = f2;
                style2 = style3;
                TrackDrawer trackDrawer = new TrackDrawer(state, a, a2, j2, j4, f3, f4, markDrawer, style2);
                g.updateRememberedValue(trackDrawer);
                w2 = trackDrawer;
            }
            DrawBox.drawContent(i6, (OneArgFunction) w2, g, 0);
            f = f3;
            f2 = f4;
        }
        RecomposeScope V = g.endRestartGroup();
        if (V != null) {
            // The restart block captures the values actually used, including defaults chosen
            // above, so a recomposition of this scope replays them.
            V.block = new ComposeContentLambda3(this, state, aVar2, z, colors, markDrawer, style2, f, f2, i);
        }
    }
}
