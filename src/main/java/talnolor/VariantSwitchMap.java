/*
 * Builds a table with one slot per Variant constant for switching on Variant. Slots 1, 2 and 3
 * hold 1, 2 and 3, and the rest stay 0. A NoSuchFieldError while filling a slot leaves that slot
 * at 0.
 */
package talnolor;

public final class VariantSwitchMap {
    public static final int[] $SwitchMap$haf$Variant;

    static {
        int[] mapping = new int[Variant.values().length];
        try {
            Variant.Companion companion = Variant.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variant.Companion companion = Variant.Companion;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variant.Companion companion = Variant.Companion;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$Variant = mapping;
    }
}
