/*
 * Draws a checkbox whose colors come from the design system's form palette, falling back to
 * checkbox token defaults. It records which arguments changed in bit groups, may skip drawing, and
 * gives the recompose scope a SwitchRowRestart with the same arguments.
 */
package talnolor;

public final class SwitchRow {
    public static final void SwitchRow(boolean checked, UnaryFunction<? super Boolean, Unit> onCheckedChange,
            androidx.compose.ui.d modifier, boolean enabled, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.g(1199876775);
        int dirty;
        // Each argument owns two bits of dirty: checked 2 or 4 (mask 6), the callback 16 or 32,
        // the modifier 128 or 256, and enabled 1024 or 2048; bits already set by the caller are
        // kept.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.a(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.y(onCheckedChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        int dirtyAll;
        androidx.compose.ui.d currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier or enabled sets both bits of its group, 0x180 or 0xc00.
            dirtyAll = dirty | 0x180;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            dirtyAll = dirty | (composerImpl.K(modifier) ? 256 : 128);
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirtyAll |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirtyAll |= composerImpl.a(enabled) ? 2048 : 1024;
        }
        // 0x493 is 1171 and 1170 is 0x492, so this needs values 2, 16, 128 and 1024 set and value
        // 1 clear; e.g. changed 0 with every check false gives exactly 1170, and drawing is
        // skipped if composerImpl.h() is also true.
        if ((dirtyAll & 0x493) == 1170 && composerImpl.h()) {
            composerImpl.D();
        } else {
            // Defaults are resolved only on this path, so the skip path keeps the modifier as
            // passed.
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.d.a.b;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            long selectedBackground = DesignSystem.formColors(composerImpl).enabled.selected.background;
            long unselectedBorder = DesignSystem.formColors(composerImpl).enabled.unselected.border;
            StateColors stateColors;
            if (enabled) {
                composerImpl.L(2030358387);
                stateColors = DesignSystem.formColors(composerImpl).enabled.selected;
            } else {
                composerImpl.L(2030359635);
                stateColors = DesignSystem.formColors(composerImpl).disabled;
            }
            long checkmarkColor = stateColors.content;
            composerImpl.T(false);
            long disabledBackground = DesignSystem.formColors(composerImpl).disabled.background;
            long disabledBorder = DesignSystem.formColors(composerImpl).disabled.border;
            long unspecified = Color3.UNSPECIFIED;
            ColorScheme colorScheme = (ColorScheme) composerImpl.E(ColorSchemes.localColorScheme);
            CheckboxColors defaultColors = colorScheme.O;
            // Built only when colorScheme.O is null and then stored there, so later calls on the
            // same scheme reuse it; five entries are token colors at alpha 0.38.
            if (defaultColors == null) {
                // Material defaults, cached on the color scheme
                long transparentDefault;
                ColorSchemeKeyTokens containerToken;
                ColorSchemeKeyTokens disabledToken;
                defaultColors = new CheckboxColors(ColorSchemes.fromToken(colorScheme, CheckboxTokens.c),
                        transparentDefault = Color3.TRANSPARENT,
                        ColorSchemes.fromToken(colorScheme, containerToken = CheckboxTokens.a), transparentDefault,
                        Color3.copyWithAlpha(ColorSchemes.fromToken(colorScheme, disabledToken = CheckboxTokens.b), 0.38F),
                        transparentDefault, Color3.copyWithAlpha(ColorSchemes.fromToken(colorScheme, disabledToken), 0.38F),
                        ColorSchemes.fromToken(colorScheme, containerToken), ColorSchemes.fromToken(colorScheme, CheckboxTokens.f),
                        Color3.copyWithAlpha(ColorSchemes.fromToken(colorScheme, disabledToken), 0.38F),
                        Color3.copyWithAlpha(ColorSchemes.fromToken(colorScheme, CheckboxTokens.e), 0.38F),
                        Color3.copyWithAlpha(ColorSchemes.fromToken(colorScheme, disabledToken), 0.38F));
                colorScheme.O = defaultColors;
            }
            // 16L is the unspecified color; such entries fall back to the defaults
            long uncheckedBox = Color3.TRANSPARENT;
            // Each of the twelve slots resolves in this way; e.g. a selected background of 16L
            // makes checkedBox take defaultColors.c.
            long checkedCheckmark = checkmarkColor == 16L ? defaultColors.a : checkmarkColor;
            long uncheckedSource = uncheckedBox;
            // The unchecked box and the unchecked checkmark both start from Color3.TRANSPARENT,
            // which is tested against 16L just like the design-system colors.
            long uncheckedCheckmark = uncheckedSource != 16L ? uncheckedBox : defaultColors.b;
            long checkedBox = selectedBackground != 16L ? selectedBackground : defaultColors.c;
            long disabledUncheckedBox;
            // When that transparent source is 16L, uncheckedBox becomes defaultColors.d and
            // disabledUncheckedBox becomes defaultColors.f; otherwise both stay transparent.
            if (uncheckedSource != 16L) {
                disabledUncheckedBox = uncheckedBox;
            } else {
                disabledUncheckedBox = uncheckedBox;
                uncheckedBox = defaultColors.d;
            }
            long disabledCheckedBox;
            if (disabledBackground != 16L) {
                disabledCheckedBox = disabledBackground;
            } else {
                disabledCheckedBox = defaultColors.e;
            }
            if (uncheckedSource == 16L) {
                disabledUncheckedBox = defaultColors.f;
            }
            // A three-way comparison of Color3.UNSPECIFIED with 16L; only equality, order 0, makes
            // the indeterminate slots take defaultColors.g and l.
            int unspecifiedOrder = unspecified < 16L ? -1 : unspecified == 16L ? 0 : 1;
            long disabledIndeterminateBox;
            if (unspecifiedOrder != 0) {
                disabledIndeterminateBox = unspecified;
            } else {
                disabledIndeterminateBox = defaultColors.g;
            }
            // The checked border reuses the selected background and the disabled border reuses the
            // disabled background, so each box shares its border's color.
            long checkedBorder = selectedBackground != 16L ? selectedBackground : defaultColors.h;
            long uncheckedBorder = unselectedBorder == 16L ? defaultColors.i : unselectedBorder;
            long disabledBorderColor = disabledBackground == 16L ? defaultColors.j : disabledBackground;
            long disabledUncheckedBorder = disabledBorder != 16L ? disabledBorder : defaultColors.k;
            long disabledIndeterminateBorder = unspecifiedOrder != 0 ? unspecified : defaultColors.l;
            // dirtyAll & 0x1ffe keeps the flag values 2 through 4096 and drops value 1 and
            // anything higher.
            CheckboxComponent.Checkbox(checked, onCheckedChange, currentModifier, enabled,
                    new CheckboxColors(checkedCheckmark, uncheckedCheckmark, checkedBox, uncheckedBox, disabledCheckedBox,
                            disabledUncheckedBox, disabledIndeterminateBox, checkedBorder, uncheckedBorder, disabledBorderColor,
                            disabledUncheckedBorder, disabledIndeterminateBorder),
                    composerImpl, dirtyAll & 0x1ffe);
        }
        // After either path, a present scope gets a SwitchRowRestart with the current modifier and
        // enabled values and the original changed and defaults bits.
        RecomposeScopeImpl scope = composerImpl.V();
        if (scope != null) {
            scope.d = new SwitchRowRestart(checked, onCheckedChange, currentModifier, enabled, changed, defaults);
        }
    }
}
