/*
 * Slider showcase preview that draws two input fields sharing a range from 0 to rangeSize, where
 * rangeSize is read from showcase state. The first field gets 0 steps and the second gets
 * rangeSize - 1. Each field has its own remembered float state and shows that value clamped to the
 * top of the range. Both take optional start and end icons and the enabled flag from showcase
 * properties. Each field is followed by a spacing box and a label printing the raw state value,
 * and setter lambdas, remembered once, pass slider changes back into the matching state.
 */
package talnolor;

public final class SliderPreview implements TwoArgFunction {
    public static final SliderPreview instance = new SliderPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips all of the work below when the low two bits of changed are 2 and the composer
        // allows skipping.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The property is read through intValue and widened to float, so both sliders share a
            // whole-number upper bound.
            float rangeSize = ((Number) ComponentShowcase.formSliderItem.rangeSizeProperty.collectState(composer)).intValue();
            composer.startReplaceableGroup(5004770);
            boolean rangeChanged = composer.changed(rangeSize);
            Object rememberedValue = composer.rememberedValue();
            ComposerEmpty composerEmpty = Composer.companion.empty;
            // The range is rebuilt whenever rangeSize changes, not only on first composition, so
            // both sliders always get the current bound.
            if (rangeChanged || rememberedValue == composerEmpty) {
                rememberedValue = new FloatRange(0.0f, rangeSize);
                composer.updateRememberedValue(rememberedValue);
            }
            ClosedFloatRange closedFloatRange = (ClosedFloatRange) rememberedValue;
            Object rememberedValue2 = ComposerGroups.nextGroup(composer, 1849434622);
            if (rememberedValue2 == composerEmpty) {
                // Each slider value starts at 0 and survives recomposition because it is
                // remembered.
                rememberedValue2 = new ScaleValue(0.0f);
                composer.updateRememberedValue(rememberedValue2);
            }
            FloatState firstState = (FloatState) rememberedValue2;
            composer.endReplaceableGroup();
            androidx.compose.ui.d.a modifier = androidx.compose.ui.d.a.b;
            float firstValue = firstState.getFloatValue();
            // Clamped only for display: with state 12 and range 10 the slider shows 10, while the
            // label below still prints 12.0.
            if (firstValue > rangeSize) {
                firstValue = rangeSize;
            }
            ShowcaseProperty<Integer> iconStartProperty = ComponentShowcase.formSliderItem.iconStartProperty;
            Object iconStart = iconStartProperty.collectState(composer);
            Integer iconStartRes = (Integer) iconStart;
            // a resource id of 0 means no icon
            Number iconStartId = (Integer) (iconStartRes != null && iconStartRes.intValue() == 0 ? null : iconStart);
            // The painter is made in its own group, so the remembering done inside
            // rememberVectorPainter keeps a stable slot when the icon changes between set and
            // unset.
            composer.startReplaceableGroup(-1132767538);
            Painter iconStartPainter = iconStartId == null ? null : Resource_androidKt.rememberVectorPainter(composer, iconStartId.intValue());
            composer.endReplaceableGroup();
            ShowcaseProperty<Integer> iconEndProperty = ComponentShowcase.formSliderItem.iconEndProperty;
            Object iconEnd = iconEndProperty.collectState(composer);
            Integer iconEndRes = (Integer) iconEnd;
            Number iconEndId = (Integer) (iconEndRes != null && iconEndRes.intValue() == 0 ? null : iconEnd);
            composer.startReplaceableGroup(-1132764402);
            Painter iconEndPainter = iconEndId == null ? null : Resource_androidKt.rememberVectorPainter(composer, iconEndId.intValue());
            composer.endReplaceableGroup();
            ShowcaseProperty<Boolean> enabledProperty = ComponentShowcase.formSliderItem.enabledProperty;
            boolean enabled = (Boolean) enabledProperty.collectState(composer);
            composer.startReplaceableGroup(5004770);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == composerEmpty) {
                // Remembered without keys; this is enough because firstState is itself remembered
                // for as long as this group stays composed.
                rememberedValue3 = new FloatStateSetter(firstState);
                composer.updateRememberedValue(rememberedValue3);
            }
            UnaryFunction onFirstValueChange = (UnaryFunction) rememberedValue3;
            composer.endReplaceableGroup();
            // Passed 0 steps, while the second field below gets rangeSize - 1.
            InputField.InputField(modifier, firstValue, closedFloatRange, 0, iconStartPainter, iconEndPainter, enabled, onFirstValueChange, composer, 12582918, 8);
            float spacing = 16;
            // The same 16 spacing goes into the box after each field.
            ComposeBox.ComposeBox(androidx.compose.foundation.layout.g.f(modifier, spacing), composer);
            // Prints the stored value, which can be greater than the clamped value the slider
            // shows.
            String firstLabel = "Value (Not part of the component): " + firstState.getFloatValue();
            TextAppearance firstStyle = ThemeAccessors.getMotion(composer).text.body.medium.regular.style;
            TextComposable.Text(firstLabel, null, ThemeAccessors.getSemanticColors(composer).text.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, firstStyle, composer, 0, 0, 65530);
            composer.startReplaceableGroup(1849434622);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == composerEmpty) {
                rememberedValue4 = new ScaleValue(0.0f);
                composer.updateRememberedValue(rememberedValue4);
            }
            // A separate remembered state, so moving one slider never changes the other.
            FloatState secondState = (FloatState) rememberedValue4;
            composer.endReplaceableGroup();
            float secondValue = secondState.getFloatValue();
            if (secondValue > rangeSize) {
                secondValue = rangeSize;
            }
            // For example, rangeSize 10 gives 9 and rangeSize 1 gives 0; a rangeSize of 0 gives
            // -1.
            int steps = (int) rangeSize - 1;
            // Icons and the enabled flag are collected again for the second field, and each
            // painter again gets its own group.
            Object iconStart2 = iconStartProperty.collectState(composer);
            Integer iconStartRes2 = (Integer) iconStart2;
            Number iconStartId2 = (Integer) (iconStartRes2 != null && iconStartRes2.intValue() == 0 ? null : iconStart2);
            composer.startReplaceableGroup(-1132740018);
            Painter iconStartPainter2 = iconStartId2 == null ? null : Resource_androidKt.rememberVectorPainter(composer, iconStartId2.intValue());
            composer.endReplaceableGroup();
            Object iconEnd2 = iconEndProperty.collectState(composer);
            Integer iconEndRes2 = (Integer) iconEnd2;
            Number iconEndId2 = (Integer) (iconEndRes2 != null && iconEndRes2.intValue() == 0 ? null : iconEnd2);
            composer.startReplaceableGroup(-1132736882);
            Painter iconEndPainter2 = iconEndId2 != null ? Resource_androidKt.rememberVectorPainter(composer, iconEndId2.intValue()) : null;
            composer.endReplaceableGroup();
            boolean enabled2 = (Boolean) enabledProperty.collectState(composer);
            composer.startReplaceableGroup(5004770);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == composerEmpty) {
                // Built around secondState in the same way as the first setter is built around
                // firstState.
                rememberedValue5 = new FloatSetterFunction(secondState);
                composer.updateRememberedValue(rememberedValue5);
            }
            UnaryFunction onSecondValueChange = (UnaryFunction) rememberedValue5;
            composer.endReplaceableGroup();
            InputField.InputField(modifier, secondValue, closedFloatRange, steps, iconStartPainter2, iconEndPainter2, enabled2, onSecondValueChange, composer, 12582918, 0);
            ComposeBox.ComposeBox(androidx.compose.foundation.layout.g.f(modifier, spacing), composer);
            String secondLabel = "Value (Not part of the component): " + secondState.getFloatValue();
            TextAppearance secondStyle = ThemeAccessors.getMotion(composer).text.body.medium.regular.style;
            TextComposable.Text(secondLabel, null, ThemeAccessors.getSemanticColors(composer).text.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, secondStyle, composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
