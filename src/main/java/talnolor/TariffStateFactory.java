/*
 * Supplier that builds a new list serializer for TariffInfoBoxDefinition elements on every invoke.
 */
package talnolor;

public final class TariffStateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(de.talnolor.tariff.TariffInfoBoxDefinition.TariffInfoBoxDefinitionSerializer.INSTANCE);
    }
}
