/*
 * Builds an enum serializer for OptionsTooltip.TooltipType, under its qualified name, each time it
 * is invoked.
 */
package talnolor;

public final class TooltipTypesSupplier implements NoArgFunction {


    @Override
    public final Object invoke() {
        return EnumSerializer.create("de.talnolor.data.request.options.ui.OptionsTooltip.TooltipType", OptionsTooltip.TooltipType.values());
    }
}
