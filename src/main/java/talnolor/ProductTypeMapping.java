/*
 * Builds a table from each SectionType constant's ordinal to a fixed number from 1 to 11; ordinals
 * not listed stay 0.
 */
package talnolor;

public final class ProductTypeMapping {
    public static final int[] $SwitchMap$haf$SectionType;

    static {
        // Sized to the enum's constant count at load time, so every ordinal is a valid index. For
        // example, if WALK's ordinal were 4, slot 4 would hold 3.
        int[] ordinals = new int[SectionType.values().length];
        // Each assignment has its own try, so a constant missing from the SectionType present at
        // run time is skipped instead of failing the whole table.
        try {
            ordinals[SectionType.JNY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.TRSF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.WALK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.BIKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.KISS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.PARK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.TAXI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.TETA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.DEVI.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.CHKI.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SectionType.CHKO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$SectionType = ordinals;
    }
}
