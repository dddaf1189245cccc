/*
 * Captured arguments for one ConfigListScreen.ConfigList call, replayed whenever the composition
 * invokes this object with a composer and an Integer. invoke forwards every stored field in
 * constructor order, adding the composer and recomputed changed flags.
 */
package talnolor;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class TariffListItem implements TwoArgFunction {
    public final Modifier modifier;
    public final List items;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final boolean expanded;
    public final boolean showDivider;
    public final ItemHandler itemHandler;
    public final NoArgFunction onAction;
    public final int changed;
    /**
     * Defaults mask, forwarded to ConfigList unchanged.
     */
    public final int defaults;

    public TariffListItem(Modifier modifier, List items, String label, boolean enabled, boolean selected, boolean expanded, boolean showDivider, ItemHandler itemHandler, NoArgFunction onAction, int changed, int defaults) {
        this.modifier = modifier;
        this.items = items;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.showDivider = showDivider;
        this.itemHandler = itemHandler;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer, so any other type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is forced on before BitMixer.updateChangedFlags, so a stored 0 enters
        // as 1 and a stored 6 as 7.
        int flags = BitMixer.updateChangedFlags(this.changed | 1);
        NoArgFunction noArgFunction = this.onAction;
        ConfigListScreen.ConfigList(this.modifier, this.items, this.label, this.enabled, this.selected, this.expanded, this.showDivider, this.itemHandler, noArgFunction, composer, flags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
