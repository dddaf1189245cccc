/*
 * Composable lambda that captures a box scope, a modifier and a navigation view model, and renders
 * InstructionPagerHost with them when invoked.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ScaffoldContent2 implements TwoArgFunction {
    public final BoxScope layoutState;
    public final Modifier modifier;
    public final LiveNavigationViewModel content;

    public ScaffoldContent2(BoxScope boxScope, Modifier modifier, LiveNavigationViewModel liveNavigationViewModel, int i) {
        layoutState = boxScope;
        this.modifier = modifier;
        content = liveNavigationViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The received Integer is only null-checked; BitMixer.mixBits(1) is passed as the flags.
        InstructionPagerKt.InstructionPagerHost(layoutState, modifier, content, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
