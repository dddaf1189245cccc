/*
 * Supplies the kotlinx enum serializer for TariffFilterAppearance.
 */
package talnolor;

public final class TariffFilterAppearanceSupplier implements NoArgFunction
{
    @Override
    public final Object invoke() {
        // Builds a new serializer on each call from all enum values under the given serial name.
        return EnumSerializerFactory.create("de.talnolor.tariff.filters.config.TariffFilterAppearance", TariffFilterAppearance.values());
    }
}
