/*
 * Function object that captures every argument of SignetComposables.labelRow and repeats that call
 * each time it is invoked with a Composer.
 */
package talnolor;

import java.util.List;

public final class SettingsContentLambda implements TwoArgFunction {

    public final List items;
    public final boolean selected;
    public final long color;
    public final float size;
    public final Painter painter;
    public final String label;
    public final boolean enabled;
    public final int changed;

    public SettingsContentLambda(final List items, final boolean selected, final long color, final float size, final Painter painter, final String label, final boolean enabled, final int changed) {
        super();
        this.items = items;
        this.selected = selected;
        this.color = color;
        this.size = size;
        this.painter = painter;
        this.label = label;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer; arg2 is only cast to Integer, and its value is never read.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // Bit 1 is ORed into the stored changed value, so changed 6 is passed to update as 7.
        int flags = RecomposeFlags.update(this.changed | 1);
        SignetComposables.labelRow(this.items, this.selected, this.color, this.size, this.painter, this.label, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
