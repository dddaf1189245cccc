/*
 * Each invoke returns a new ElementListSerializer wrapping the TariffDefinition serializer
 * instance.
 */
package talnolor;

public final class TariffListFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ElementListSerializer(de.talnolor.tariff.TariffDefinition.TariffDefinitionSerializer.INSTANCE);
    }
}
