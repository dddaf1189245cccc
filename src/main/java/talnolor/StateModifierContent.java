/*
 * Stores a state, a modifier and flags, and renders them through StateModifierComposables.render
 * when invoked with a composer.
 */
package talnolor;

import androidx.compose.runtime.Composer;

public final class StateModifierContent implements TwoArgFunction {
    public final ModifierState state;
    public final androidx.compose.ui.d modifier;
    public final int flags;

    public StateModifierContent(ModifierState state, androidx.compose.ui.d modifier, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The stored flags are OR-ed with 1 before mixing, so flags of 4 give mixBits(5); the
        // second invoke argument is not involved.
        int a = BitMixer.mixBits(this.flags | 1);
        StateModifierComposables.render(this.state, this.modifier, composer, a);
        return Unit.INSTANCE;
    }
}
