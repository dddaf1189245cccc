/*
 * Provides shared card spacing constants and a composable card scaffold. composeScaffold follows
 * Compose's restart-group protocol: it folds per-parameter change bits from arg10 and default bits
 * from arg11 into a dirty mask, and skips when nothing relevant changed. Otherwise it resolves
 * defaults and calls ScaffoldComposables.ComposeScaffold with a remembered CardContentLambda
 * holding the card content. Finally it registers a ScaffoldRecomposer so the scope can run again
 * with the same arguments.
 */
package talnolor;

public final class ComposeLayouts {

    public static final ComposeState fusion;

    public static final float largeSpacing;

    public static final float smallSpacing;

    static {
        // A single value, 8, feeds both the fusion builder and smallSpacing, which keeps the two
        // equal.
        float spacing = 8;
        fusion = androidx.compose.foundation.layout.f.b(0.0F, 0.0F, 6, spacing, 3);
        smallSpacing = spacing;
        largeSpacing = 12;
    }

    public static final void composeScaffold(
            final Function0 function0,
            final ComposableFunction composableFunction,
            final androidx.compose.ui.d modifier,
            final ComposableFunction composableFunction2,
            final MeasurePolicyFactory measurePolicyFactory,
            float elevation,
            final CardShape shape,
            final DisplayConfig closeIconModifier,
            final ComposableFunction composableFunction3,
            final Composer composer,
            final int arg10,
            final int arg11
    ) {
        ComposerImpl composerImpl = composer.startRestartGroup(-36517340);
        int dirty;
        // Each parameter i owns a three-bit slot starting at bit 3i+1. When the caller left the
        // slot empty, the value is compared and 4 (changed) or 2 (same) is stored there; slot 1,
        // for example, gets 32 or 16.
        if ((arg10 & 6) == 0) {
            dirty = (composerImpl.changedInstance(function0) ? 4 : 2) | arg10;
        } else {
            dirty = arg10;
        }
        if ((arg10 & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(composableFunction) ? 32 : 16;
        }
        // Bit 0x4 of arg11 marks modifier as omitted. Its slot is then filled with 6 (0x180)
        // without any comparison, because the default will be used.
        int modifierDefault = 4 & arg11;
        androidx.compose.ui.d modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((arg10 & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((arg10 & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(composableFunction2) ? 2048 : 1024;
        }
        // Slot 4 (measurePolicyFactory) gets 2 without comparison when the caller left it unset,
        // and slot 5 (elevation) always gets 0x30000.
        int dirty2 = ((arg10 & 0x6000) == 0 ? dirty | 0x2000 : dirty) | 0x30000;
        CardShape shape2;
        // When bit 0x40 of arg11 marks shape as omitted, slot 6 is set to 2 (524288) without
        // comparing, since the value is replaced later.
        if ((0x180000 & arg10) == 0) {
            int shapeBits;
            if ((arg11 & 0x40) == 0) {
                shape2 = shape;
                if (composerImpl.changed(shape)) {
                    shapeBits = 1048576;
                } else {
                    shapeBits = 524288;
                }
            } else {
                shape2 = shape;
                shapeBits = 524288;
            }
            dirty2 |= shapeBits;
        } else {
            shape2 = shape;
        }
        int configDefault = 0x80 & arg11;
        DisplayConfig displayConfig;
        if (configDefault != 0) {
            dirty2 |= 0xc00000;
            displayConfig = closeIconModifier;
        } else if ((0xc00000 & arg10) == 0) {
            displayConfig = closeIconModifier;
            dirty2 |= composerImpl.changed(closeIconModifier) ? 8388608 : 4194304;
        } else {
            displayConfig = closeIconModifier;
        }
        if ((0x6000000 & arg10) == 0) {
            dirty2 |= composerImpl.changedInstance(composableFunction3) ? 67108864 : 33554432;
        }
        MeasurePolicyFactory measurePolicyFactory2;
        // The mask 0x2492493 keeps bit 0 plus the low bit of each of the nine slots. Equality with
        // 0x2492492 (38347922) requires that low bit in every slot, which values 2 and 6 have and
        // 4 lacks, and also requires bit 0 to be clear.
        if ((0x2492493 & dirty2) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            measurePolicyFactory2 = measurePolicyFactory;
        } else {
            composerImpl.startDefaults();
            int flags;
            // With bit 0 of arg10 set and defaults still valid, the previously resolved values are
            // kept. flags clears slot 4, and also slot 6 when shape was omitted.
            if ((arg10 & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                flags = dirty2 & ~0xe000;
                if ((arg11 & 0x40) != 0) {
                    flags = dirty2 & ~0x38e000;
                }
                measurePolicyFactory2 = measurePolicyFactory;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = androidx.compose.ui.d.a.b;
                }
                CardStyleDefaults defaults = CardStyleDefaults.INSTANCE;
                // On this path, measurePolicyFactory and elevation are always replaced by card
                // style defaults. modifier, shape and displayConfig are replaced only when their
                // arg11 bit marks them as omitted.
                measurePolicyFactory2 = PaddingStyles.resolveStyle(StyleTokens.cardStyle, composerImpl);
                flags = dirty2 & ~0xe000;
                elevation = CardStyleDefaults.defaultElevation;
                if ((arg11 & 0x40) != 0) {
                    CardStyleDefaults defaults2 = CardStyleDefaults.INSTANCE;
                    shape2 = CardStyleDefaults.shape(composerImpl);
                    flags = dirty2 & ~0x38e000;
                }
                if (configDefault != 0) {
                    displayConfig = new DisplayConfig(3, false);
                }
            }
            composerImpl.endDefaults();
            // The callee's mask keeps function0's slot (flags & 0xe) and marks slot 3, the lambda,
            // as 6. It also moves displayConfig's slot 7 down to the callee's slot 2: 0x1c00000 >>
            // 15 = 0x380.
            ScaffoldComposables.ComposeScaffold(
                    function0,
                    androidx.compose.foundation.layout.g.v(modifier2),
                    displayConfig,
                    TransitUtils.rememberLambda(-10625622,
                            new CardContentLambda(
                                    measurePolicyFactory2,
                                    shape2,
                                    elevation,
                                    composableFunction3,
                                    composableFunction2,
                                    composableFunction
                            ), composerImpl),
                    composerImpl, (flags & 0xe) | 0xc00 | ((flags >> 15) & 0x380), 0);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The recomposer captures the resolved modifier, policy, elevation, shape and display
            // config together with the original arg10 and arg11, so a later restart calls
            // composeScaffold again with those values.
            scope.block = new ScaffoldRecomposer(function0, composableFunction, modifier2, composableFunction2,
                    measurePolicyFactory2, elevation, shape2, displayConfig, composableFunction3, arg10, arg11);
        }
    }
}
