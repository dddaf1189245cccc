/*
 * Composable callback that renders StartDestinationView with the captured modifier and config. It
 * ignores its second argument and returns Unit.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ModifierContentLambda3 implements Function22 {
    public final Modifier modifier;
    public final StartDestinationConfig config;
    public final int changed;

    public ModifierContentLambda3(Modifier modifier, StartDestinationConfig config, int changed) {
        this.modifier = modifier;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        // The low bit is forced on before mixing, so a stored changed of 4 is passed as
        // mixBits(5).
        int mixedChanged = BitMixer.mixBits(changed | 1);
        StartDestinationView.render(modifier, config, (Composer) composer, mixedChanged);
        return Unit.INSTANCE;
    }
}
