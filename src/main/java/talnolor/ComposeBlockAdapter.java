/*
 * Captures the arguments of one ColoredBox call so that Compose can run it again later with a
 * Composer. Each invoke calls ColoredBox with the saved modifier, state, size and defaults and
 * returns Unit.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ComposeBlockAdapter implements Function22 {
    public final Modifier modifier;
    public final ColoredBoxState state;
    public final long size;
    public final int changed;
    public final int defaults;

    public ComposeBlockAdapter(Modifier modifier, ColoredBoxState state, long size, int changed, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The saved changed flags get bit 0 forced on and are then remapped by BitMixer before
        // being passed on.
        int mixedChanged = BitMixer.mixBits(this.changed | 1);
        ColoredBoxKt.ColoredBox(this.modifier, this.state, this.size, composer, mixedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
