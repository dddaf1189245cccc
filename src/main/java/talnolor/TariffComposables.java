/*
 * Compose functions for a tariff card and a tariff selector, with a 16-unit default padding. Each
 * function builds a bit mask of per-parameter state from its changed argument and from composer
 * probes. It skips its body when that mask passes a fixed test, and otherwise builds and caches
 * its content objects. At the end it registers a restart object that can call the function again
 * with the same arguments.
 */
package talnolor;

import android.view.View;

import java.util.WeakHashMap;

public final class TariffComposables {
    public static final float defaultPadding;

    static {
        defaultPadding = 16;
    }

    /**
     * Each of the ten non-composer parameters owns a 3-bit group in the dirty mask, starting at
     * bit 1+3n for the n-th parameter. The defaults mask marks omitted parameters: bit 0 for the
     * modifier, 4 for the second slot and 8 for the third.
     */
    public static final void TariffCard(androidx.compose.ui.d modifier, ComposableContent firstSlot, ComposableContent secondSlot,
            ComposableContent thirdSlot, ComposableContent fourthSlot, int variant, long containerColor, long contentColor,
            InsetsSpec insets, ComposableContent content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.g(-1219521777);
        int modifierDefaulted = defaults & 1;
        int resolvedVariant = 2;
        int dirty;
        androidx.compose.ui.d resolvedModifier;
        if (modifierDefaulted != 0) {
            // A defaulted modifier sets 6 in its group (bits 1 and 2), so its group's low bit is
            // set without probing.
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            // When the modifier is supplied, composerImpl.K(modifier) picks 4 or 2 for bits 1-3.
            // With 4, bit 1 is clear, so the skip test below fails.
            dirty = (composerImpl.K(modifier) ? 4 : 2) | changed;
        }
        // 0x30 sets bits 4 and 5 of the first slot's group, which is never probed.
        int dirtyAll = dirty | 0x30;
        int secondDefaulted = defaults & 4;
        ComposableContent resolvedSecond;
        if (secondDefaulted != 0) {
            // 0x1b0 is 0x30 plus 0x180, which marks the defaulted second slot's group (bits 7-9).
            dirtyAll = dirty | 0x1b0;
            resolvedSecond = secondSlot;
        } else if ((changed & 0x180) == 0) {
            resolvedSecond = secondSlot;
            dirtyAll |= composerImpl.y(secondSlot) ? 256 : 128;
        } else {
            resolvedSecond = secondSlot;
        }
        int thirdDefaulted = defaults & 8;
        ComposableContent resolvedThird;
        if (thirdDefaulted != 0) {
            // 0xc00 fills bits 10 and 11 of the third slot's group.
            dirtyAll |= 0xc00;
            resolvedThird = thirdSlot;
        } else if ((changed & 0xc00) == 0) {
            resolvedThird = thirdSlot;
            dirtyAll |= composerImpl.y(thirdSlot) ? 2048 : 1024;
        } else {
            resolvedThird = thirdSlot;
        }
        ComposableContent resolvedFirst;
        InsetsSpec resolvedInsets;
        ComposableContent resolvedFourth;
        // Skip when no input changed and the composer allows skipping
        if (((dirtyAll | 0x24b6000) & 0x12492493) == 306783378 && composerImpl.h()) {
            composerImpl.D();
            resolvedFirst = firstSlot;
            resolvedInsets = insets;
            resolvedFourth = fourthSlot;
        } else {
            composerImpl.r0();
            // If bit 0 of changed is set and composerImpl.a0() is false, the caller's values are
            // kept as given, including the variant.
            if ((changed & 1) != 0 && !composerImpl.a0()) {
                composerImpl.D();
                resolvedFourth = fourthSlot;
                resolvedVariant = variant;
                resolvedInsets = insets;
                resolvedFirst = firstSlot;
            } else {
                // On this path only the modifier, second and third slots follow their defaults
                // bits. The first and fourth slots always come from TariffCardDefaults, and the
                // variant stays 2.
                if (modifierDefaulted != 0) {
                    resolvedModifier = androidx.compose.ui.d.a.b;
                }
                resolvedFirst = TariffCardDefaults.firstSlot;
                if (secondDefaulted != 0) {
                    resolvedSecond = TariffCardDefaults.secondSlot;
                }
                if (thirdDefaulted != 0) {
                    resolvedThird = TariffCardDefaults.thirdSlot;
                }
                resolvedFourth = TariffCardDefaults.fourthSlot;
                // The container color is the palette's surface color, and the content color is
                // derived from it.
                containerColor = ((ColorPalette) composerImpl.E(ThemeColors.localPalette)).surfaceColor;
                contentColor = ThemeColors.contentColorFor(containerColor, composerImpl);
                WeakHashMap<View, InsetsHolder> holders = InsetsHolder.holdersByView;
                resolvedInsets = InsetsHolder.Companion.current(composerImpl).contentInsets;
            }
            composerImpl.U();
            boolean insetsChanged = composerImpl.K(resolvedInsets);
            Object cachedPadding = composerImpl.w();
            Composer.a.a empty = Composer.a.a;
            // The padding object is rebuilt when composerImpl.K(resolvedInsets) is true or when
            // the stored value is identical to Composer.a.a. Otherwise the cached instance is
            // reused.
            if (insetsChanged || cachedPadding == empty) {
                cachedPadding = new InsetsPaddingValues(resolvedInsets);
                composerImpl.q(cachedPadding);
            }
            InsetsPaddingValues padding = (InsetsPaddingValues) cachedPadding;
            // A non-short-circuit | makes both K calls run every time, in a fixed order, whatever
            // the first one returns.
            boolean consumerChanged = composerImpl.K(padding) | composerImpl.K(resolvedInsets);
            Object cachedConsumer = composerImpl.w();
            if (consumerChanged || cachedConsumer == empty) {
                cachedConsumer = new InsetsConsumer(padding, resolvedInsets);
                composerImpl.q(cachedConsumer);
            }
            UnaryFunction consumer = (UnaryFunction) cachedConsumer;
            CompositionLocalKey<ContextValue> local = ContextValueLocals.local;
            // The modifier is chained with an InsetsModifierElement around the cached consumer.
            // The card body is a TariffCardContent that receives the resolved slots, the variant
            // and the padding.
            Surfaces.surface(androidx.compose.ui.c.a(resolvedModifier, InspectorDefaults.none, new InsetsModifierElement(consumer)), null,
                    containerColor, contentColor, 0.0F, 0.0F, null,
                    ComposableLambdas.rememberLambda(-1979205334, new TariffCardContent(resolvedVariant, resolvedFirst, content,
                            resolvedThird, resolvedFourth, padding, resolvedSecond), composerImpl), composerImpl, 12582912, 114);
            // Copying the resolved variant back means the restart object captures the value
            // actually used.
            variant = resolvedVariant;
        }
        RecomposeScope scope = composerImpl.V();
        if (scope != null) {
            // The restart object gets the resolved values but the original changed and defaults
            // masks. It is stored only when V() returns a scope.
            scope.d = new TariffCardRestart(resolvedModifier, resolvedFirst, resolvedSecond, resolvedThird, resolvedFourth, variant,
                    containerColor, contentColor, resolvedInsets, content, changed, defaults);
        }
    }

    /**
     * This uses the same group layout as TariffCard, for seven parameters. The variant is in bits
     * 1-3, then the four slots, the context value and the content, each adding 3 bits.
     */
    public static final void TariffSelector(int variant, ComposableContent firstSlot, ComposableContent secondSlot,
            ComposableContent thirdSlot, ComposableContent fourthSlot, ContextValue contextValue, ComposableContent content,
            Composer composer, int changed) {
        ComposerImpl composerImpl = composer.g(-975511942);
        int dirty;
        if ((changed & 6) == 0) {
            // The variant is probed only when the caller left bits 1 and 2 of changed zero. It
            // adds 4 or 2.
            dirty = (composerImpl.c(variant) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.y(firstSlot) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.y(secondSlot) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.y(thirdSlot) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.y(fourthSlot) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.K(contextValue) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.y(content) ? 1048576 : 524288;
        }
        // 0x92493 selects bit 0 and the low bit of each of the seven groups. Skipping needs that
        // result to equal 0x92492.
        if ((dirty & 0x92493) == 599186 && composerImpl.h()) {
            composerImpl.D();
        } else {
            // Non-zero when any argument differs from the previous composition
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | (((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0)
                    | ((0x70000 & dirty) == 131072 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0)
                    | ((0x380000 & dirty) == 1048576 ? 1 : 0));
            Object cached = composerImpl.w();
            // The cached TariffSelectorContent is replaced only when some group was flagged or the
            // stored value is identical to Composer.a.a. Otherwise the same lambda instance is
            // passed to the layout again.
            if (invalid != 0 || cached == Composer.a.a) {
                TariffSelectorContent selectorContent = new TariffSelectorContent(firstSlot, thirdSlot, fourthSlot, variant,
                        contextValue, content, secondSlot);
                composerImpl.q(selectorContent);
                cached = selectorContent;
            }
            SubcomposeLayouts.layout(null, (TwoArgFunction) cached, composerImpl, 0, 1);
        }
        RecomposeScope scope = composerImpl.V();
        if (scope != null) {
            // Stored only when V() returns a scope. It replays all arguments with the original
            // changed mask.
            scope.d = new TariffSelectorRestart(variant, firstSlot, secondSlot, thirdSlot, fourthSlot, contextValue, content, changed);
        }
    }
}
