/*
 * Reads the current MaterialTypography from the composition local localTicketStyles through the
 * composer.
 */
package talnolor;

public final class ModelAccessKt {
    public static MaterialTypography getRequiredModel(CompositionHost composer) {
        return (MaterialTypography) composer.readLocal(StyleTokensKt.localTicketStyles);
    }
}
