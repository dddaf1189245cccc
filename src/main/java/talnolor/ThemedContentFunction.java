/*
 * Captured composable call that, when invoked with a composer, renders ThemedContent with the
 * stored modifier, extras, alpha, content function and default flags.
 */
package talnolor;

import android.os.Bundle;

import androidx.compose.ui.Modifier;

public final class ThemedContentFunction implements TwoArgFunction {
    public final Modifier modifier;
    public final Bundle extras;
    public final float alpha;
    public final UnaryFunction content;
    public final int changedFlags;
    public final int defaultFlags;

    public ThemedContentFunction(Modifier modifier, Bundle extras, float alpha, UnaryFunction contentFn, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.extras = extras;
        this.alpha = alpha;
        this.content = contentFn;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Sets bit 0 of the captured change flags and passes them through BitMixer. The flags come
        // from the original call, not from the incoming integer argument, which is read and not
        // used.
        int changedFlags = BitMixer.mixBits(this.changedFlags | 1);
        ThemedContent.render(this.modifier, this.extras, this.alpha, this.content, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
