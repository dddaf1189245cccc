/*
 * Builds ResourceFontRef values: create uses align 0 with the given settings, and
 * createWithDefaults always uses new empty settings.
 */
package talnolor;

public final class FlowFactory {

    public static ResourceFontRef create(int intensity, FontWeightHolder cpu, FontVariations.Settings buffer) {
        return new ResourceFontRef(intensity, cpu, 0, buffer);
    }

    /**
     * Bit 2 of flags replaces cpu with FontWeightHolder.DEFAULT and bit 4 forces align to 0; for
     * example, flags 6 applies both, and flags 0 keeps both arguments.
     */
    public static ResourceFontRef createWithDefaults(int intensity, FontWeightHolder cpu, int align, int flags) {
        if ((flags & 2) != 0) {
            cpu = FontWeightHolder.DEFAULT;
        }

        if ((flags & 4) != 0) {
            align = 0;
        }

        return new ResourceFontRef(intensity, cpu, align, new FontVariations.Settings());
    }

}
