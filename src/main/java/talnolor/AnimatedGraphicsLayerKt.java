/*
 * Produces a layered value for a reorderable item. It remembers one Animatable that starts at 0,
 * launches an effect that drives it from the reorder state and the float argument, and passes a
 * layer block that reads that Animatable to androidx.compose.ui.graphics.a.a. Each
 * startReplaceGroup is matched by an endReplaceGroup so the composer's groups stay balanced.
 */
package talnolor;

public final class AnimatedGraphicsLayerKt {
    public static final androidx.compose.ui.d animatedGraphicsLayer(ReorderState reorderState, float f, Composer composer) {
        androidx.compose.ui.d modifier = androidx.compose.ui.d.a.b;
        composer.startReplaceGroup(2121940287);
        composer.startReplaceGroup(1849434622);
        Object rememberedAnimatable = composer.rememberedValue();
        Composer.Companion.EmptyValue empty = Composer.Companion.Empty;
        // The slot holds Empty only until the first composition stores the Animatable, so the same
        // instance survives recompositions.
        if (rememberedAnimatable == empty) {
            rememberedAnimatable = Animatables.create(0.0F);
            composer.updateRememberedValue(rememberedAnimatable);
        }
        Animatable2 animatable2 = (Animatable2) rememberedAnimatable;
        composer.endReplaceGroup();
        Unit unit = Unit.INSTANCE;
        composer.startReplaceGroup(-1746271574);
        // The non-short-circuit | runs all three changed checks on every pass instead of stopping
        // at the first one that is true.
        boolean effectInputsChanged = composer.changed(reorderState) | composer.changed(animatable2) | composer.changedFloat(f);
        Object rememberedEffect = composer.rememberedValue();
        if (effectInputsChanged || rememberedEffect == empty) {
            rememberedEffect = new VerticalMovementAnimation(reorderState, animatable2, f, null);
            composer.updateRememberedValue(rememberedEffect);
        }
        TwoArgFunction effect = (TwoArgFunction) rememberedEffect;
        composer.endReplaceGroup();
        ComposeEffect.launchedEffect(composer, effect, unit);
        composer.startReplaceGroup(5004770);
        boolean animatableChanged = composer.changed(animatable2);
        Object rememberedLayerBlock = composer.rememberedValue();
        // A new AnimatedLayerBlock is stored only when the Animatable instance differs or the slot
        // is still empty.
        if (animatableChanged || rememberedLayerBlock == empty) {
            rememberedLayerBlock = new AnimatedLayerBlock(animatable2);
            composer.updateRememberedValue(rememberedLayerBlock);
        }
        UnaryFunction layerBlock = (UnaryFunction) rememberedLayerBlock;
        composer.endReplaceGroup();
        androidx.compose.ui.d result = androidx.compose.ui.graphics.a.a(modifier, layerBlock);
        composer.endReplaceGroup();
        return result;
    }
}
