/*
 * Composable content lambda that does nothing when it can skip. Otherwise it starts a remembered
 * effect keyed on Unit, then hosts the instruction pager with the captured scope and modifier.
 */
package talnolor;

import androidx.compose.runtime.Composer;

public final class ComposeContentWrapper2 implements TwoArgFunction {
    public final BoxScope content;
    public final androidx.compose.ui.d modifier;

    public ComposeContentWrapper2(BoxScope boxScope, androidx.compose.ui.d modifier) {
        this.content = boxScope;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Unit unit = Unit.INSTANCE;
            composer.startReplaceableGroup(1849434622);
            Object rememberedValue = composer.rememberedValue();
            // The effect lambda is created only when the slot still holds the empty marker, which
            // is the first composition; later recompositions reuse the same instance.
            if (rememberedValue == Composer.companion.empty) {
                rememberedValue = new LiveNavigationInitCoroutine(2, null);
                composer.updateRememberedValue(rememberedValue);
            }
            TwoArgFunction initEffect = (TwoArgFunction) rememberedValue;
            composer.endReplaceableGroup();
            // The key is the constant Unit, so the key itself never causes a restart while this
            // content stays composed.
            ComposeEffect.launchedEffect(composer, initEffect, unit);
            InstructionPager.InstructionPagerHost(this.content, this.modifier, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
