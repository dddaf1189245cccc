/*
 * Builds a new serializer for lists of tariff groups on each call.
 */
package talnolor;

import de.talnolor.tariff.TariffGroup;

public final class TariffDefaultProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(TariffGroup.TariffGroupSerializer.INSTANCE);
    }
}
