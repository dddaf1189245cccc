/*
 * Draws a slider with design-system colors that takes a weight of 1 in its layout. It either skips
 * drawing or resolves ten slider colors from the global and contextual palettes, replaces any
 * unspecified one with the color-scheme defaults, and calls Slider with the stored value,
 * callback, range and steps.
 */
package talnolor;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class WeightedElementContent implements TwoArgFunction {
    public final androidx.compose.ui.d.a alignment;
    public final float value;
    public final UnaryFunction<Float, Unit> onValueChange;
    public final boolean enabled;
    public final ClosedFloatingPointRange<Float> valueRange;
    public final int steps;

    public WeightedElementContent(androidx.compose.ui.d.a aVar, float value, UnaryFunction onValueChange, boolean enabled, ClosedFloatingPointRange valueRange, int steps) {
        this.alignment = aVar;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the second argument decide skipping: with the value 2 and
        // composer.h() true nothing is drawn, while e.g. 3 or 0 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            // The weight is the constant 1.0, so this check always passes and never throws.
            if (!(1.0f > 0.0d)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // fill is true, so the slider fills all the space its weight gives it.
            LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);
            this.alignment.getClass();
            composer.L(1733828650);
            SliderColorDefaults sliderDefaults = SliderColorDefaults.instance;
            // The thumb and the active track share the accent main color, and both tick colors
            // come from the accent onAccent content.
            long thumb = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).accent.main;
            long activeTrack = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).accent.main;
            long inactiveTrack = DesignSystem.contextualColors(composer).base.content;
            ColorGroup activeTick = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).accent.onAccent;
            ColorGroup inactiveTick = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).accent.onAccent;
            // The disabled thumb and the disabled active track share the disabled fill border, the
            // disabled inactive track uses the fill background, and both disabled ticks use the
            // fill content.
            long disabledThumb = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).disabled.fill.border;
            long disabledActiveTrack = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).disabled.fill.border;
            long disabledInactiveTrack = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).disabled.fill.background;
            long disabledActiveTick = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).disabled.fill.content;
            long disabledInactiveTick = ((GlobalColorsImpl) DesignSystem.globalColors(composer)).disabled.fill.content;
            SliderColors defaults = SliderColorDefaults.defaultColors((ColorScheme) composer.E(ColorSchemes.localColorScheme));
            // 16L is the unspecified color; such entries fall back to the defaults
            if (thumb == 16L) {
                thumb = defaults.a;
            }
            long activeTrackColor = activeTrack == 16L ? defaults.b : activeTrack;
            long activeTickContent = activeTick.content;
            long activeTickColor = activeTickContent == 16L ? defaults.c : activeTickContent;
            long inactiveTrackColor = inactiveTrack == 16L ? defaults.d : inactiveTrack;
            long inactiveTickContent = inactiveTick.content;
            long inactiveTickColor = inactiveTickContent == 16L ? defaults.e : inactiveTickContent;
            long disabledThumbColor = disabledThumb == 16L ? defaults.f : disabledThumb;
            long disabledActiveTrackColor = disabledActiveTrack == 16L ? defaults.g : disabledActiveTrack;
            long disabledActiveTickColor = disabledActiveTick != 16L ? disabledActiveTick : defaults.h;
            long disabledInactiveTrackColor = disabledInactiveTrack != 16L ? disabledInactiveTrack : defaults.i;
            long disabledInactiveTickColor = disabledInactiveTick != 16L ? disabledInactiveTick : defaults.j;
            SliderColors colors = new SliderColors(thumb, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor,
                    disabledThumbColor, disabledActiveTrackColor, disabledActiveTickColor, disabledInactiveTrackColor, disabledInactiveTickColor);
            composer.F();
            int i = this.steps;
            // Value, callback, enabled flag, range and steps pass through unchanged from the
            // constructor.
            SliderComponent.Slider(this.value, this.onValueChange, layoutWeightElement, this.enabled, this.valueRange, i, colors, null, composer, 0);
        }
        return Unit.a;
    }
}
