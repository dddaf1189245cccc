/*
 * Captures the arguments of one ConnectionSections.ConfigDropdown call so it can be run again with
 * a composer.
 */
package talnolor;

import java.util.List;

public final class ForwardingLambda implements BinaryFunction {
    public final int $$default;
    public final int $$changed;
    public final String text;
    public final List items;
    public final androidx.compose.ui.d.a modifier;
    public final String label;
    public final boolean enabled;

    public ForwardingLambda(androidx.compose.ui.d.a modifier, String str, List list, boolean enabled, String str2, int i, int i2) {
        this.modifier = modifier;
        this.text = str;
        this.items = list;
        this.enabled = enabled;
        this.label = str2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null through getClass. $$changed gets its low
        // bit set before BitMixer.mixBits, and $$default is passed through unchanged.
        int mixBits = BitMixer.mixBits(this.$$changed | 1);
        String str = this.label;
        int i = this.$$default;
        ConnectionSections.ConfigDropdown(this.modifier, this.text, this.items, this.enabled, str, composer, mixBits, i);
        return UnitResult.INSTANCE;
    }
}
