/*
 * Composable that draws a Painter, optionally tinted, as the fitted background of a Box. It opens
 * a restart group, builds dirty bits from whether the painter and modifier changed, and skips the
 * body when shouldExecute says nothing needs to run. The tint is resolved from the local content
 * color and alpha, and the matching color filter is remembered across recompositions. At the end,
 * the recompose scope receives a ModifierContentLambda6 with the same arguments, so the function
 * can be run again.
 */
package talnolor;

public final class FareCardBackground {
    /**
     * Fallback size modifier, built once from androidx.compose.ui.d.a.b and 24, for painters whose
     * intrinsic size cannot be used.
     */
    public static final androidx.compose.ui.d defaultModifier;

    static {
        defaultModifier = androidx.compose.foundation.layout.g.o(androidx.compose.ui.d.a.b, 24);
    }

    public static final void drawBackground(final Painter painter, final androidx.compose.ui.d modifier, long tint, final Composer composer, final int changed) {
        final ComposerImpl restartComposer = composer.startRestartGroup(-1142959010);
        // A changed painter adds 4 and an unchanged one adds 2; the modifier uses 256 and 128 in
        // the same way.
        int painterFlags;
        if (restartComposer.changedInstance(painter)) {
            painterFlags = 4;
        }
        else {
            painterFlags = 2;
        }
        int modifierFlags;
        if (restartComposer.changed(modifier)) {
            modifierFlags = 256;
        }
        else {
            modifierFlags = 128;
        }
        // Example: with changed = 0 and neither argument changed, dirty = 2 | 128 | 0x400 = 0x482,
        // and 0x482 & 0x493 = 0x482, which differs from 0x492, so the body runs.
        final int dirty = changed | painterFlags | modifierFlags | 0x400;
        if (restartComposer.shouldExecute(dirty & 0x1, (dirty & 0x493) != 0x492)) {
            restartComposer.startDefaults();
            // If the caller's low bit is set and the defaults are still valid, the default block
            // is skipped and the tint argument is kept.
            if ((changed & 0x1) != 0x0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            }
            else {
                // On this path any tint passed by the caller is replaced by the consumed content
                // color combined with the consumed content alpha through Color3.withAlpha.
                tint = Color3.withAlpha(((Color3)restartComposer.consume(ContentColor.LOCAL)).value, ((Number)restartComposer.consume(ContentAlpha.LOCAL)).floatValue());
            }
            restartComposer.endDefaults();
            final boolean tintChanged = restartComposer.changed(tint);
            Object remembered = restartComposer.rememberedValue();
            final Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // The filter is rebuilt only when the tint changed or nothing has been remembered yet,
            // so recompositions with the same tint reuse the same object.
            if (tintChanged || remembered == empty) {
                // An unspecified tint draws the painter without a color filter
                if (Color3.areEqual(tint, Color3.UNSPECIFIED)) {
                    remembered = null;
                }
                else {
                    remembered = new TintFilter(tint, 5);
                }
                restartComposer.updateRememberedValue(remembered);
            }
            final ColorFilterHolder colorFilter = (ColorFilterHolder)remembered;
            restartComposer.startReplaceGroup(980649859);
            restartComposer.end(false);
            final androidx.compose.ui.d.a companion = androidx.compose.ui.d.a.b;
            final ListenerHolder3.Callback defaultCallback = ListenerHolder3.DEFAULT_CALLBACK;
            androidx.compose.ui.d sizeModifier;
            // The fixed defaultModifier is used when the intrinsic size equals that constant or
            // when both its width and height are infinite; a single finite dimension keeps the
            // plain companion modifier.
            if (!SizeValue.areEqual(painter.getIntrinsicSize(), 9205357640488583168L)) {
                final long intrinsicSize = painter.getIntrinsicSize();
                if (!Float.isInfinite(SizeValue.getWidth(intrinsicSize)) || !Float.isInfinite(SizeValue.getHeight(intrinsicSize))) {
                    sizeModifier = companion;
                }
                else {
                    sizeModifier = FareCardBackground.defaultModifier;
                }
            }
            else {
                sizeModifier = FareCardBackground.defaultModifier;
            }
            // The painter is drawn with ContentScale.FIT and the remembered filter onto the
            // caller's modifier extended by the size modifier, and the result becomes the Box's
            // modifier.
            BoxLayoutUtils.Box(androidx.compose.ui.draw.b.a(modifier.o(sizeModifier), painter, null, ContentScale.Companion.FIT, 0.0f, colorFilter, 22).o(companion), restartComposer, 0);
        }
        else {
            restartComposer.skipToGroupEnd();
        }
        final RecomposeScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the resolved tint rather than the original argument, so a
            // restart reuses it.
            scope.block = new ModifierContentLambda6(painter, modifier, tint, changed);
        }
    }
}
