/*
 * Captures the arguments of one ConfigFlowRow call so that, given a Composer, the same call can be
 * made again with them.
 */
package talnolor;

import java.util.List;

public final class ComposableCall implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final List items;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ComposableCall(androidx.compose.ui.d modifier, List items, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.items = items;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument must be a non-null Integer or the preceding cast and getClass throw;
        // changed gets its lowest bit set before BitMixer.mixBits, e.g. 6 becomes 7.
        int mixBits = BitMixer.mixBits(this.changed | 1);
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        List items = this.items;
        androidx.compose.ui.d modifier = this.modifier;
        ConfigFlowRow.ConfigFlowRow(modifier, items, enabled, composer, mixBits, defaults);
        return Unit.INSTANCE;
    }
}
