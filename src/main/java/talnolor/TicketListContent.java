/*
 * Captured arguments for one SignetComposables.render call, replayed when the composition invokes
 * this object with a composer and an Integer.
 */
package talnolor;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class TicketListContent implements TwoArgFunction {
    public final List items;
    public final long color;
    public final List extraItems;
    public final float size;
    public final int changed;

    public TicketListContent(List items, long color, List extraItems, float size, int changed) {
        this.items = items;
        this.color = color;
        this.extraItems = extraItems;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is forced on before BitMixer.updateChangedFlags; items, color,
        // extraItems and size are passed on as stored.
        int flags = BitMixer.updateChangedFlags(this.changed | 1);
        SignetComposables.render(this.items, this.color, this.extraItems, this.size, composer, flags);
        return UnitValue.INSTANCE;
    }
}
