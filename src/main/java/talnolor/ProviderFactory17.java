/*
 * Builds a new object on each invoke, chosen by the kind number given at construction, so one
 * class can back several providers.
 */
package talnolor;

import de.talnolor.data.history.SmartLocation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class ProviderFactory17 implements NoArgFunction {
    public final int kind;

    public ProviderFactory17(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields a holder built from two string serializers. Every other kind yields the
        // Location serializer.
        switch (kind) {
            case 0:
                return new StateFlowHolder<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            default: {
                SmartLocation.Companion companion = SmartLocation.Companion;
                // The Location serializer is built with no type-argument serializers.
                return new EnumSerializer2<>(Reflection.getOrCreateKotlinClass(de.talnolor.model.Location.class), de.talnolor.model.Location.LocationSerializer.INSTANCE, new KSerializer[0]);
            }
        }
    }
}
